/*
 * Plays a run and the track's collision directly on GameScreen. run(), which ObstacleTest also
 * uses, seeds the random numbers, taps play (state 6, with the banner hidden) and taps again to
 * start running (state 2). startRun keeps the screen and player, read by reflection through
 * field(). place() puts the player at a point with a given speed, airborne and with a fixed
 * hitbox, and steps() updates the screen at 60 Hz while it is still running. The tests check the
 * score, achievements and leaderboard through the static maps on Games.
 */
package com.torvelor.onigiriescape.screen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import com.badlogic.gdx.math.MathUtils;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.Games;
import com.torvelor.onigiriescape.GameDriver;
import com.torvelor.onigiriescape.core.GameState;
import com.torvelor.onigiriescape.entity.Player;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A run from the main menu to the result box, the result box's buttons, the rank bounds and the track's collision. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land")
public class RunTest {
    static final String BOARD = "CgkI9IX52cYJEAIQAQ";
    GameDriver game;
    GameScreen screen;
    Player player;

    /**
     * getDeclaredField looks only at the runtime class itself, so a field declared in a superclass
     * is not found here.
     */
    static Field field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /** Starts the app, presses play and taps to start the run. */
    static GameDriver run() {
        MathUtils.random.setSeed(7);
        GameDriver game = GameDriver.start();
        game.tap(GameState.viewportWidth / 2, 52);
        assertEquals(6, game.state());
        assertEquals(View.GONE, game.banner.getVisibility());
        game.tap(100, 100);
        assertEquals(2, game.state());
        return game;
    }

    void startRun() throws Exception {
        game = run();
        screen = (GameScreen) GameState.screenStack.screens.get(0);
        player = (Player) field(screen, "player").get(screen);
    }

    void place(float x, float y, float speedX, float speedY) {
        // Setting the previous position to the same point means the next step starts from here
        // with no earlier movement to carry over.
        player.position.x = player.previousPosition.x = x;
        player.position.y = player.previousPosition.y = y;
        player.velocity.x = speedX;
        player.velocity.y = speedY;
        // Uses the same state the player has just after a jump tap, with a hitbox from x 2 to 13
        // and y 0 to 13 relative to the player's position.
        player.state = 2;
        player.hitbox.set(2, 0, 11, 13);
    }

    void steps(int count) {
        // Stops early as soon as the run leaves state 2, so no steps run after the run has ended.
        for (int i = 0; i < count && screen.state == 2; i++) screen.update(1 / 60f);
    }

    @Test
    public void aRunJumpsCountsDistanceAndEndsInAPitWithANewBest() throws Exception {
        startRun();
        // The tap jumps the player, who is airborne in state 2 above ground height 32 and is back
        // in state 1 a second later.
        game.tap(100, 100);
        assertEquals(2, player.state);
        assertTrue(player.position.y > 32);
        game.frames(1);
        assertEquals(1, player.state);
        assertTrue(GameState.runDistance > 0);
        // Four more seconds take the runner into a pit at distance 40, which is then saved as the
        // highscore, sent to the board and unlocks an achievement.
        game.frames(4);
        assertEquals(3, game.state());
        assertEquals(40, GameState.runDistance);
        assertEquals(40, game.launcher.getSharedPreferences("onigiriescape_preferences", 0).getInt("highscore", 0));
        assertEquals(40L, (long) Games.Leaderboards.scores.get(BOARD));
        assertTrue(Games.Achievements.unlocked.contains("CgkI9IX52cYJEAIQAw"));
    }

    @Test
    public void theResultBoxRestartsSharesOpensTheBoardAndGoesBack() throws Exception {
        startRun();
        game.frames(5);
        // x is the left edge of the 160-wide centred box plus 12; the box's buttons sit at x + 28
        // (share), x + 68 (restart) and x + 108 (board).
        float x = (GameState.viewportWidth - 160) / 2 + 12;
        game.tap(x + 68, 60);
        assertEquals(2, game.state());
        assertEquals(0, GameState.runDistance);
        game.frames(5);
        assertEquals(3, game.state());

        // Adds an app that can take the share, so a chooser is started.
        game.addShareTarget();
        game.tap(x + 28, 60);
        Intent chooser = shadowOf(game.launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri uri = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        byte[] png = Files.readAllBytes(new File(uri.getPath()).toPath());
        // Bytes 1 to 3 of a PNG file's signature spell "PNG".
        assertEquals("PNG", new String(png, 1, 3));

        // While signed out and with the scores cleared, the board button signs in first; after
        // frames it opens the board for this run and submits 40.
        GameState.gameServices.signOut();
        Games.Leaderboards.scores.clear();
        game.tap(x + 108, 60);
        game.frames(0.5);
        Intent board = shadowOf(game.launcher).getNextStartedActivityForResult().intent;
        assertEquals(BOARD, board.getStringExtra(Games.EXTRA_LEADERBOARD_ID));
        assertEquals(40L, (long) Games.Leaderboards.scores.get(BOARD));
        // Tapped again while signed in, the same button opens the list of all leaderboards.
        game.tap(x + 108, 60);
        assertEquals("com.google.android.gms.games.SHOW_LEADERBOARDS",
                shadowOf(game.launcher).getNextStartedActivityForResult().intent.getAction());

        // Clearing the last load time lets the back press below load an interstitial.
        field(game.launcher, "lastInterstitialLoadTime").setLong(game.launcher, 0);
        int loads = InterstitialAd.loads;
        game.back();
        assertEquals(5, game.state());
        assertEquals(loads + 1, InterstitialAd.loads);
    }

    @Test
    public void rankAndMedalChangeAt500And1500And3000And8000Meters() throws Exception {
        startRun();
        int[] bounds = {499, 500, 1499, 1500, 2999, 3000, 7999, 8000};
        String[] achievements = {"CgkI9IX52cYJEAIQAw", "CgkI9IX52cYJEAIQBA", "CgkI9IX52cYJEAIQBQ",
                "CgkI9IX52cYJEAIQBg", "CgkI9IX52cYJEAIQBw"};
        for (int i = 0; i < bounds.length; i++) {
            // Gives ranks 1, 2, 2, 3, 3, 4, 4, 5 for i from 0 to 7, so each pair of bounds
            // straddles a rank change.
            int rank = (i + 1) / 2 + 1;
            screen.resetRun();
            screen.state = 2;
            Games.Achievements.unlocked.clear();
            // The asserts show that x = 48 + d * 8 + 4 reads as distance d; y -1 is below the
            // ground, so a single step ends the run.
            place(48 + bounds[i] * 8 + 4, -1, 0, 0);
            steps(1);
            assertEquals(3, screen.state);
            assertEquals(bounds[i], (long) Games.Leaderboards.scores.get(BOARD));
            // Only the achievement for the reached rank is unlocked, and distanceLevel holds that
            // rank minus one.
            assertEquals(new HashSet<>(Arrays.asList(achievements[rank - 1])), Games.Achievements.unlocked);
            assertEquals(rank - 1, field(screen, "distanceLevel").getInt(screen));
        }
    }

    @Test
    public void theRunnerLandsFromAboveOnlyIsStoppedByGroundSidesAndFallsThroughPits() throws Exception {
        startRun();
        // Dropped from y 40, the player lands on the ground at 32 in state 1.
        place(100, 40, 0, 0);
        steps(30);
        assertEquals(1, player.state);
        assertEquals(32, player.position.y, 0);

        // Rising into the ground beside the pit at 352..384 from below.
        place(340, 10, 0, 200);
        steps(1);
        assertEquals(2, player.state);
        // Ground reached from below does not lift the player onto it, so the player stays airborne
        // and low.
        assertTrue(player.position.y < 20);

        // Falling in the pit, moving right into its far side at x 384.
        place(370, 20, 176, 0);
        steps(1);
        // The player is stopped at 371, where the hitbox's right edge (371 + 13) meets 384, and
        // the horizontal speed is cleared.
        assertEquals(371, player.position.x, 0);
        assertEquals(0, player.velocity.x, 0);
        steps(60);
        assertEquals(3, screen.state);
        // The player falls straight down the pit until the run ends in state 3.
        assertEquals(371, player.position.x, 0.1);
    }
}
