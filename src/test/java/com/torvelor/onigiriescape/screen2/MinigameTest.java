package com.torvelor.onigiriescape.screen2;

import static org.junit.Assert.*;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.torvelor.onigiriescape.GameDriver;
import com.torvelor.onigiriescape.core.GameState;
import com.torvelor.onigiriescape.screen.GameScreen;
import java.lang.reflect.Field;
import java.util.function.IntConsumer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Each minigame opened as GameScreen opens it and played by taps to its timeout and to a hit. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land")
public class MinigameTest {
    // The board spans x 72..200 (viewport x 56); the screen's middle line is x 142.2.
    private static final float MID = 136, LEFT = 80, RIGHT = 200;
    private GameDriver game;

    @Before
    public void startGame() {
        game = GameDriver.start();
    }

    /** Opens the minigame as GameScreen.setPlayMode does, with MathUtils' random numbers seeded. */
    private void open(BaseScreen screen, IntConsumer startRound, int distance, long seed) {
        MathUtils.random.setSeed(seed);
        GameState.screenStack.nextScreen = screen;
        startRound.accept(distance);
        GameState.score = 0;
        GameState.level = -1;
        game.frames(0.05);
        assertSame(screen, game.top());
    }

    private void tapWhileOpen(Object screen, int taps, float x) {
        for (int i = 0; i < taps && game.top() == screen; i++) game.tap(x, 80);
    }

    private void assertEnded(int score, int seconds) {
        assertTrue(game.top() instanceof GameScreen);
        assertEquals(score, GameState.score);
        assertEquals(seconds, GameState.level);
    }

    /** Ten seconds of play, then the end phase's delay before the pop with result 1. */
    private void assertTimesOut(Object screen) {
        assertSame(screen, game.top());
        game.frames(1.2);
        assertEnded(1, -1);
    }

    @Test
    public void chaseIsWonByRisingClearOfTheChasersAndLostToOne() {
        ChaseScreen chase = new ChaseScreen();
        open(chase, chase::startRound, 0, 2);
        tapWhileOpen(chase, 100, MID);
        assertTimesOut(chase);

        chase = new ChaseScreen();
        open(chase, chase::startRound, 0, 0);
        tapWhileOpen(chase, 100, MID);
        assertEnded(2, 7);
    }

    @Test
    public void titleIsWonByPushingTheStarUpAndLostWhenItFalls() {
        TitleScreen title = new TitleScreen();
        open(title, title::startRound, 0, 0);
        tapWhileOpen(title, 100, MID);
        assertTimesOut(title);

        title = new TitleScreen();
        open(title, title::startRound, 0, 0);
        tapWhileOpen(title, 30, MID);
        game.frames(4.5);
        assertEquals(6, GameState.level);
        assertSame(title, game.top());
        game.frames(1);
        assertEnded(2, 6);
    }

    /** Jumps the first obstacles, each launched 1.35 s after the last; a second tap in the air does nothing. */
    private void jump(int obstacles) {
        for (int i = 0; i < obstacles; i++) {
            game.frames(i == 0 ? 0.535 : 1.15);
            game.tap(MID, 80);
            game.tap(MID, 80);
        }
    }

    @Test
    public void jumpIsWonByJumpingEveryObstacleAndLostToOne() {
        JumpScreen jump = new JumpScreen();
        open(jump, jump::startRound, 0, 0);
        jump(7);
        game.frames(1.4);
        assertTimesOut(jump);

        jump = new JumpScreen();
        open(jump, jump::startRound, 0, 0);
        jump(3);
        game.frames(3);
        assertEnded(2, 4);
    }

    /** Taps the oldest ball where it is drawn, for as many tenths of a second. */
    private void tapBalls(BallScreen screen, int tenths) throws ReflectiveOperationException {
        Field field = BallScreen.class.getDeclaredField("balls");
        field.setAccessible(true);
        for (int i = 0; i < tenths && game.top() == screen; i++) {
            Array balls = (Array) field.get(screen);
            if (balls.size == 0) {
                game.frames(0.1);
            } else {
                Ball ball = (Ball) balls.get(0);
                game.tap(screen.viewport.x + ball.x, screen.viewport.y + ball.y);
            }
        }
    }

    @Test
    public void ballIsWonByTappingEveryBallAndLostToOne() throws ReflectiveOperationException {
        BallScreen ball = new BallScreen();
        open(ball, ball::startRound, 0, 0);
        tapBalls(ball, 100);
        assertTimesOut(ball);

        ball = new BallScreen();
        open(ball, ball::startRound, 0, 0);
        // Untouched, the first ball spirals in 30 degrees a waypoint, two whole turns, and hits after 5 s.
        game.frames(5.5);
        assertEquals(-1, GameState.level);
        game.frames(2);
        assertEnded(2, 5);
    }

    /** Steps two columns right, then two left, then right..., once in each jump of the traps. */
    private void zigzag(ColumnScreen screen, int jumps) {
        for (int i = 0; i < jumps && game.top() == screen; i++) {
            game.frames(i == 0 ? 0.7 : 1.13);
            float x = i % 2 == 0 ? RIGHT : LEFT;
            game.tap(x, 80);
            game.tap(x, 80);
        }
    }

    @Test
    public void columnIsWonByDodgingTheTrapsAndLostToOne() {
        ColumnScreen column = new ColumnScreen();
        open(column, column::startRound, 0, 13);
        zigzag(column, 8);
        game.frames(0.3);
        assertTimesOut(column);

        column = new ColumnScreen();
        open(column, column::startRound, 0, 23);
        zigzag(column, 8);
        game.frames(1.5);
        assertEnded(2, 9);
    }

    @Test
    public void theBoardIsCentredOnWholeTiles() {
        ChaseScreen chase = new ChaseScreen();
        open(chase, chase::startRound, 0, 0);
        // 284.44 units wide: 17 whole tiles = 272, so the 160-unit viewport starts at (272 - 160) / 2.
        assertEquals(56, chase.viewport.x, 0);
        assertEquals(-104, chase.scrollX, 0);
        assertEquals(72, chase.boardBounds.x, 0);
        assertEquals(16, chase.boardBounds.y, 0);
        assertEquals(128, chase.boardBounds.width, 0);
    }

    @Test
    public void theStarFallsFasterWithDistanceUpToOneBoardASecond() {
        TitleScreen title = new TitleScreen();
        open(title, title::startRound, 0, 0);
        game.frames(5.5);
        assertEnded(2, 3);

        title = new TitleScreen();
        open(title, title::startRound, 1000, 0);
        game.frames(3.5);
        assertEnded(2, 1);

        title = new TitleScreen();
        open(title, title::startRound, 50000, 0);
        tapWhileOpen(title, 100, MID);
        assertTimesOut(title);
    }

    @Test
    public void jumpDifficultyIsCappedAtItsFifthStep() {
        JumpScreen jump = new JumpScreen();
        open(jump, jump::startRound, 50000, 0);
        game.frames(2);
        assertEnded(2, 0);
    }

    @Test
    public void columnTrapsGrowWithDistanceToFiveAndThePlayerStaysOnTheBoard() {
        // Traps rest in columns 7, 6, ..., one more per 500 of distance; the player starts in column 0.
        ColumnScreen column = new ColumnScreen();
        open(column, column::startRound, 1000, 0);
        tapWhileOpen(column, 3, RIGHT);
        assertEquals(-1, GameState.level);
        game.tap(RIGHT, 80);
        assertEquals(0, GameState.level);
        game.frames(1.2);
        assertEnded(2, 0);

        column = new ColumnScreen();
        open(column, column::startRound, 50000, 0);
        game.tap(LEFT, 80);
        tapWhileOpen(column, 2, RIGHT);
        assertEquals(-1, GameState.level);
        game.tap(RIGHT, 80);
        assertEquals(0, GameState.level);
    }
}
