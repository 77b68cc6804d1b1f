/*
 * Opens each minigame the way GameScreen does and plays it with taps, both to its timeout and to a
 * hit. open() seeds the random numbers, makes the screen the next one on the stack, starts its
 * round at a given distance, resets the result and the seconds, and runs a frame so the screen
 * comes on top. Taps land at MID, LEFT or RIGHT in viewport x. assertEnded checks that the
 * minigame has popped back to GameScreen with the expected result and seconds. Seconds stay -1 on
 * a win by timeout, so only a loss records how long the player survived.
 */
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
        // Each test gets a fresh game, so no stack or GameState value carries over from an earlier
        // test.
        game = GameDriver.start();
    }

    /** Opens the minigame as GameScreen.openCageMatchMinigame does, with MathUtils' random numbers seeded. */
    private void open(BaseScreen screen, IntConsumer startRound, int distance, long seed) {
        MathUtils.random.setSeed(seed);
        GameState.screenStack.nextScreen = screen;
        startRound.accept(distance);
        // These are reset after startRound, so a later assert cannot be met by values left from an
        // earlier round; -1 also tells an untouched count apart from a loss at 0 seconds.
        GameState.minigameResult = 0;
        GameState.secondsSurvived = -1;
        game.frames(0.05);
        assertSame(screen, game.top());
    }

    private void tapWhileOpen(Object screen, int taps, float x) {
        // Stops tapping once the minigame has popped, so no tap reaches GameScreen.
        for (int i = 0; i < taps && game.top() == screen; i++) game.tap(x, 80);
    }

    private void assertEnded(int score, int seconds) {
        assertTrue(game.top() instanceof GameScreen);
        assertEquals(score, GameState.minigameResult);
        assertEquals(seconds, GameState.secondsSurvived);
    }

    /** Ten seconds of play, then the end phase's delay before the pop with result 1. */
    private void assertTimesOut(Object screen) {
        assertSame(screen, game.top());
        game.frames(1.2);
        assertEnded(1, -1);
    }

    @Test
    public void chaseIsWonByRisingClearOfTheKnivesAndLostToOne() {
        ChaseScreen chase = new ChaseScreen();
        // The taps are the same in both rounds; the seed alone decides the knives, and with seed 0
        // one hits at 7 s.
        open(chase, chase::startRound, 0, 2);
        tapWhileOpen(chase, 100, MID);
        assertTimesOut(chase);

        chase = new ChaseScreen();
        open(chase, chase::startRound, 0, 0);
        tapWhileOpen(chase, 100, MID);
        assertEnded(2, 7);
    }

    @Test
    public void beamClashIsWonByPushingTheStarUpAndLostWhenItFalls() {
        BeamClashScreen beamClash = new BeamClashScreen();
        open(beamClash, beamClash::startRound, 0, 0);
        tapWhileOpen(beamClash, 100, MID);
        assertTimesOut(beamClash);

        beamClash = new BeamClashScreen();
        open(beamClash, beamClash::startRound, 0, 0);
        // After 30 pushes the star is left to fall: 6 seconds survived is recorded while the
        // screen is still on top, and it pops a second later.
        tapWhileOpen(beamClash, 30, MID);
        game.frames(4.5);
        assertEquals(6, GameState.secondsSurvived);
        assertSame(beamClash, game.top());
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
        // After three jumps and no more, the fourth obstacle hits at 4 s.
        jump(3);
        game.frames(3);
        assertEnded(2, 4);
    }

    /** Taps the oldest bowl where it is drawn, for as many tenths of a second. */
    private void tapBowls(BowlScreen screen, int tenths) throws ReflectiveOperationException {
        Field field = BowlScreen.class.getDeclaredField("bowls");
        field.setAccessible(true);
        for (int i = 0; i < tenths && game.top() == screen; i++) {
            Array bowls = (Array) field.get(screen);
            if (bowls.size == 0) {
                game.frames(0.1);
            } else {
                Bowl bowl = (Bowl) bowls.get(0);
                // Bowl positions are relative to the viewport, so the viewport's origin is added
                // to get a screen tap.
                game.tap(screen.viewport.x + bowl.x, screen.viewport.y + bowl.y);
            }
        }
    }

    @Test
    public void ballIsWonByTappingEveryBallAndLostToOne() throws ReflectiveOperationException {
        BowlScreen bowl = new BowlScreen();
        open(bowl, bowl::startRound, 0, 0);
        tapBowls(bowl, 100);
        assertTimesOut(bowl);

        bowl = new BowlScreen();
        open(bowl, bowl::startRound, 0, 0);
        // Untouched, the first bowl spirals in 30 degrees a waypoint, two whole turns, and hits after 5 s.
        game.frames(5.5);
        // Half a second after the hit the count is still -1; it reads 5 only once the screen has
        // popped.
        assertEquals(-1, GameState.secondsSurvived);
        game.frames(2);
        assertEnded(2, 5);
    }

    /** Steps two columns right, then two left, then right..., once in each jump of the traps. */
    private void zigzag(ColumnScreen screen, int jumps) {
        for (int i = 0; i < jumps && game.top() == screen; i++) {
            game.frames(i == 0 ? 0.7 : 1.13);
            // Two taps at the same side move the player two columns that way.
            float x = i % 2 == 0 ? RIGHT : LEFT;
            game.tap(x, 80);
            game.tap(x, 80);
        }
    }

    @Test
    public void columnIsWonByDodgingTheTrapsAndLostToOne() {
        ColumnScreen column = new ColumnScreen();
        // Seed 13 gives traps that this zigzag dodges for the whole round; with seed 23 the same
        // moves are hit at 9 s.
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
        assertEquals(-104, chase.backgroundX, 0);
        assertEquals(72, chase.boardBounds.x, 0);
        // The board starts 16 units above and to the right of the viewport's origin (56 + 16 = 72)
        // and is 128 units wide.
        assertEquals(16, chase.boardBounds.y, 0);
        assertEquals(128, chase.boardBounds.width, 0);
    }

    @Test
    public void theStarFallsFasterWithDistanceUpToOneBoardASecond() {
        BeamClashScreen beamClash = new BeamClashScreen();
        open(beamClash, beamClash::startRound, 0, 0);
        // Untouched, the star's fall ends the round at 3 s at distance 0, at 1 s at distance 1000,
        // and at distance 50000 tapping still lasts the full round, so the speed stops growing.
        game.frames(5.5);
        assertEnded(2, 3);

        beamClash = new BeamClashScreen();
        open(beamClash, beamClash::startRound, 1000, 0);
        game.frames(3.5);
        assertEnded(2, 1);

        beamClash = new BeamClashScreen();
        open(beamClash, beamClash::startRound, 50000, 0);
        tapWhileOpen(beamClash, 100, MID);
        assertTimesOut(beamClash);
    }

    @Test
    public void jumpDifficultyIsCappedAtItsFifthStep() {
        JumpScreen jump = new JumpScreen();
        open(jump, jump::startRound, 50000, 0);
        // At a very large distance, an untouched round is lost within 2 s with 0 seconds survived.
        game.frames(2);
        assertEnded(2, 0);
    }

    @Test
    public void columnTrapsGrowWithDistanceToFiveAndThePlayerStaysOnTheBoard() {
        // Traps rest in columns 7, 6, ..., one more per 500 of distance; the player starts in column 0.
        ColumnScreen column = new ColumnScreen();
        open(column, column::startRound, 1000, 0);
        // At 1000 the first three steps right (to column 3) are safe, and the fourth, into column
        // 4, hits at once.
        tapWhileOpen(column, 3, RIGHT);
        assertEquals(-1, GameState.secondsSurvived);
        game.tap(RIGHT, 80);
        assertEquals(0, GameState.secondsSurvived);
        game.frames(1.2);
        assertEnded(2, 0);

        column = new ColumnScreen();
        open(column, column::startRound, 50000, 0);
        // At 50000 there are five traps in columns 7 to 3; the left tap keeps the player in column
        // 0, and the third step right, into column 3, hits.
        game.tap(LEFT, 80);
        tapWhileOpen(column, 2, RIGHT);
        assertEquals(-1, GameState.secondsSurvived);
        game.tap(RIGHT, 80);
        assertEquals(0, GameState.secondsSurvived);
    }
}
