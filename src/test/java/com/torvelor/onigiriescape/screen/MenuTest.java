/*
 * Drives the menu and the main menu by tapping viewport coordinates: the tabs sit at x 30 and
 * their controls at x 100. client() reads the launcher's private gameHelper by reflection to reach
 * the GoogleApiClient that the helper connects. openMenu taps the main menu's button at the right
 * edge and checks that MenuScreen is on top.
 */
package com.torvelor.onigiriescape.screen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.GameHelper;
import com.torvelor.onigiriescape.Assets;
import com.torvelor.onigiriescape.GameDriver;
import com.torvelor.onigiriescape.android.AndroidLauncher;
import com.torvelor.onigiriescape.core.GameState;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The menu screen (settings, credit, google sign-in, back) and the main menu's rate, achievements and leaderboards. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land")
public class MenuTest {
    private static GoogleApiClient client(GameDriver game) throws Exception {
        java.lang.reflect.Field field = AndroidLauncher.class.getDeclaredField("gameHelper");
        field.setAccessible(true);
        return ((GameHelper) field.get(game.launcher)).googleApiClient;
    }

    private static void openMenu(GameDriver game) {
        game.tap(GameState.viewportWidth - 14, 146);
        assertTrue(game.top() instanceof MenuScreen);
    }

    @Test
    public void menuTogglesSettingsShowsTabsSignsOutAndInAndGoesBack() throws Exception {
        GameDriver game = GameDriver.start();
        openMenu(game);
        // The settings tab is open first, where (100, 120) toggles sound and (100, 88) toggles
        // music, which also stops the music.
        game.tap(100, 120);
        assertFalse(GameState.soundEnabled);
        game.tap(100, 88);
        assertFalse(GameState.musicEnabled);
        assertFalse(Assets.music.isPlaying());

        // After switching to the tab at y 88, the same point no longer toggles sound, so sound
        // stays off.
        game.tap(30, 88);
        game.tap(100, 120);
        assertFalse(GameState.soundEnabled);

        // The tab at y 56 puts a sign-in button at (100, 88): the first tap signs out and adds one
        // to Games.signOuts, and the second reconnects once frames run.
        game.tap(30, 56);
        assertTrue(client(game).isConnected());
        int signOuts = Games.signOuts;
        game.tap(100, 88);
        assertFalse(client(game).isConnected());
        assertEquals(signOuts + 1, Games.signOuts);
        game.tap(100, 88);
        game.frames(0.5);
        assertTrue(client(game).isConnected());

        // The menu's own back button returns to GameScreen in state 5, with the music still off
        // because it was disabled above.
        game.tap(10, 150);
        assertTrue(game.top() instanceof GameScreen);
        assertEquals(5, game.state());
        assertFalse(Assets.music.isPlaying());
        openMenu(game);
        // The device back button also only closes the menu and does not finish the activity.
        game.back();
        assertTrue(game.top() instanceof GameScreen);
        assertFalse(game.launcher.isFinishing());
    }

    @Test
    public void mainMenuRatesAndOpensAchievementsAndLeaderboards() {
        GameDriver game = GameDriver.start();
        float w = GameState.viewportWidth;
        // The rate button, at 114 on the right edge, starts an ACTION_VIEW intent for the store
        // page.
        game.tap(w - 14, 114);
        Intent rate = shadowOf(game.launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.example.onigiriescape", rate.getDataString());

        game.tap(w - 14, 52);
        assertEquals("com.google.android.gms.games.SHOW_ACHIEVEMENTS",
                shadowOf(game.launcher).getNextStartedActivityForResult().intent.getAction());
        game.tap(w - 46, 52);
        assertEquals("com.google.android.gms.games.SHOW_LEADERBOARDS",
                shadowOf(game.launcher).getNextStartedActivityForResult().intent.getAction());
        // Opening these screens leaves the game in main-menu state 5.
        assertEquals(5, game.state());
    }
}
