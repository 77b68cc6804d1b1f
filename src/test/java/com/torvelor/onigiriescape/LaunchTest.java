/*
 * Drives the real launcher through Robolectric with GameDriver and checks the start: after one
 * second the splash is on top with its assets loaded, after five more the game screen sits at the
 * bottom of the stack with music and banner, the back key finishes the activity, and saved bests
 * come back on a restart.
 */
package com.torvelor.onigiriescape;

import static org.junit.Assert.*;

import android.view.View;
import com.torvelor.onigiriescape.core.GameState;
import com.torvelor.onigiriescape.screen.GameScreen;
import com.torvelor.onigiriescape.screen.SplashScreen;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The start: AndroidLauncher as Android creates it, the splash, the main menu, and what a start keeps. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land")
public class LaunchTest {
    @Test
    public void splashLoadsEveryAssetThenTheMainMenuShows() {
        GameDriver game = GameDriver.launch();
        // One second falls inside the 5.5 s that start() waits out for the splash, so the splash
        // is still on top.
        game.frames(1);
        assertTrue(game.top() instanceof SplashScreen);
        // Loaded from src/main/assets: the atlas, all seven track maps, the backdrops, fonts and sounds.
        assertNotNull(Assets.atlas.findRegion("play_button"));
        for (Object map : Assets.trackMaps) assertNotNull(map);
        assertNotNull(Assets.backgroundMaps[1]);
        assertNotNull(Assets.minigameMap);
        assertNotNull(Assets.creditMap);
        assertNotNull(Assets.bodyFont);
        assertNotNull(Assets.cageMusic);

        // Six seconds in total, past the 5.5 s splash.
        game.frames(5);
        assertTrue(game.top() instanceof GameScreen);
        assertEquals(5, game.state());
        assertTrue(Assets.music.isPlaying());
        assertEquals(View.VISIBLE, game.banner.getVisibility());
    }

    @Test
    public void backKeyInTheMainMenuFinishesTheActivity() {
        GameDriver game = GameDriver.start();
        game.back();
        assertTrue(game.launcher.isFinishing());
    }

    @Test
    public void bestDistanceAndCageTimeAreReadBackOnTheNextStart() {
        GameDriver.start();
        ScoreStore.saveScores(321, 45);
        // GameDriver's constructor zeroes both bests before this start, so 321 and 45 can only
        // have been read back from what saveScores stored.
        GameDriver.start();
        assertEquals(321, GameState.bestDistance);
        assertEquals(45, GameState.bestCageMatchTime);
    }
}
