/*
 * Plays the cage match that a door tap starts. startCageMatch seeds MathUtils' random numbers,
 * taps the door, waits through state 8 until state 9 and returns the driver. end() finishes the
 * top minigame the way a minigame does, by setting GameState's result and seconds and popping it,
 * then runs frames so GameScreen reacts. The first test follows a win, a loss, the saved best
 * time, retry and back. The second reads GameScreen's private typeBag by reflection to count what
 * each refill holds.
 */
package com.torvelor.onigiriescape.screen;

import static org.junit.Assert.*;

import android.view.View;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.IntArray;
import com.google.android.gms.games.Games;
import com.torvelor.onigiriescape.GameDriver;
import com.torvelor.onigiriescape.core.GameState;
import com.torvelor.onigiriescape.screen2.*;
import java.lang.reflect.Field;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Cage match: the door, the blink, the chain of minigames, the result screen, and the minigame bag. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land")
public class CageMatchTest {
    /**
     * Each index matches an obstacle type number (1 to 4 and 6, as in ObstacleTest); index 0 and
     * the boost at index 5 are null, so a getClass() result can never match them.
     */
    private static final List<Class<?>> TYPES = Arrays.asList(null, ChaseScreen.class, BeamClashScreen.class,
            JumpScreen.class, BowlScreen.class, null, ColumnScreen.class);

    private static GameDriver startCageMatch() {
        // A fixed seed makes the order in which minigames are drawn the same on every run.
        MathUtils.random.setSeed(7);
        GameDriver game = GameDriver.start();
        game.tap(40, 56);
        assertEquals(8, game.state());
        // The door phase is still in state 8 after 1.5 s and has become state 9 by 2.2 s.
        game.frames(1.5);
        assertEquals(8, game.state());
        game.frames(0.7);
        assertEquals(9, game.state());
        return game;
    }

    /** Ends the minigame on top the way the minigames do, with result 1 (won) or 2 (lost). */
    private static void end(GameDriver game, int result, int seconds) {
        GameState.minigameResult = result;
        GameState.secondsSurvived = seconds;
        GameState.screenStack.pop(true);
        game.frames(0.1);
    }

    @Test
    public void doorStartsCageMatchWinsAddTimeLossShowsResultRetryAndBack() {
        GameDriver game = startCageMatch();
        assertTrue(Games.Achievements.unlocked.contains("CgkI9IX52cYJEAIQCQ"));
        Object first = game.top();
        assertTrue(TYPES.contains(first.getClass()));

        end(game, 1, 0);
        assertEquals(9, game.state());
        assertNotSame(first, game.top());
        assertTrue(TYPES.contains(game.top().getClass()));

        end(game, 2, 3);
        assertEquals(10, game.state());
        assertTrue(game.top() instanceof GameScreen);
        // 13 is the 3 seconds survived plus what the one earlier win added; the leaderboard
        // receives it times 1000, as 13000.
        assertEquals(13, GameState.bestCageMatchTime);
        assertEquals(13, game.launcher.getSharedPreferences("onigiriescape_preferences", 0).getInt("cageMatchTime", 0));
        assertEquals(Long.valueOf(13000), Games.Leaderboards.scores.get("CgkI9IX52cYJEAIQCA"));

        // Taps the centre of the 160-unit result box, which is centred in the viewport.
        game.tap((GameState.viewportWidth - 160) / 2 + 80, 60);
        assertEquals(8, game.state());
        game.frames(2.2);
        assertEquals(9, game.state());
        // This retry has no wins, so its 4 stays below the best of 13, and neither the best nor
        // the board changes.
        end(game, 2, 4);
        assertEquals(10, game.state());
        assertEquals(13, GameState.bestCageMatchTime);
        assertEquals(Long.valueOf(13000), Games.Leaderboards.scores.get("CgkI9IX52cYJEAIQCA"));

        game.back();
        assertEquals(5, game.state());
        assertEquals(View.VISIBLE, game.banner.getVisibility());
    }

    @Test
    public void minigameBagHoldsEachMinigameTwicePerRefillAndNeverTheBoost() throws Exception {
        GameDriver game = startCageMatch();
        Field bag = GameScreen.class.getDeclaredField("typeBag");
        bag.setAccessible(true);
        for (int refill = 0; refill < 2; refill++) {
            Map<Class<?>, Integer> counts = new HashMap<>();
            for (int i = 0; i < 10; i++) {
                // Before draw i the bag holds 9 - i entries, because the minigame on top has
                // already taken one of the ten in the refill.
                assertEquals(9 - i, ((IntArray) bag.get(GameState.screenStack.screens.get(0))).size);
                Class<?> type = game.top().getClass();
                assertTrue(type.getName(), TYPES.contains(type));
                counts.merge(type, 1, Integer::sum);
                end(game, 1, 0);
            }
            // Ten draws spread over five types, with each count equal to 2.
            assertEquals(5, counts.size());
            for (int count : counts.values()) assertEquals(2, count);
        }
    }
}
