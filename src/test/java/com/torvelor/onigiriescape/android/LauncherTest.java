/*
 * Drives the Android launcher under Robolectric to check three things: a games-service request
 * made while signed out waits for sign-in and is replayed once; results for request 9001 decide
 * whether sign-in completes; and the interstitial is loaded only when the throttle allows it.
 * start() must run first, because it fills the game and bridge fields that every helper reads.
 * requestSignedOut and awaitResolution each sign out first, so every case begins from the same
 * state. The assertions read static counters and maps on the games and ads classes (loads, scores,
 * unlocked).
 */
package com.torvelor.onigiriescape.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.GameHelper;
import com.torvelor.onigiriescape.GameDriver;
import com.torvelor.onigiriescape.core.GameServices;
import com.torvelor.onigiriescape.core.GameState;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowSystemClock;

/** AndroidLauncher's sign-in rules: the request replayed after sign-in, resolution results, the interstitial throttle. */
@RunWith(RobolectricTestRunner.class)
// Instrumented, so System.currentTimeMillis in these classes reads Robolectric's clock.
@Config(qualifiers = "w640dp-h360dp-land", instrumentedPackages = "com.torvelor.onigiriescape.android")
public class LauncherTest {
    private GameDriver game;
    private GameServices bridge;

    /**
     * Takes the next activity started for a result off the shadow's queue, so each call uses up
     * one entry and returns null when none is queued; the tests use that null to show nothing
     * opened.
     */
    private IntentForResult opened() {
        return shadowOf(game.launcher).getNextStartedActivityForResult();
    }

    /** Signs out, makes the request, and checks that nothing opens before the sign-in it starts has answered. */
    private void requestSignedOut(Runnable request) {
        bridge.signOut();
        assertFalse(game.launcher.isSignedIn());
        request.run();
        // Checked before any frame runs, so a request made while signed out must not open its
        // screen straight away.
        assertNull(opened());
        // A tenth of a second of frames lets the sign-in that the request started connect.
        game.frames(0.1);
        assertTrue(game.launcher.isSignedIn());
    }

    private void start() {
        game = GameDriver.start();
        bridge = GameState.gameServices;
    }

    @Test
    public void requestMadeSignedOutOpensItsScreenOnceSignedInAndOnlyOnce() {
        start();
        requestSignedOut(bridge::showLeaderboards);
        IntentForResult screen = opened();
        // The leaderboards list replays with request code 11080, and the achievements list below
        // uses 11081.
        assertEquals(11080, screen.requestCode);
        assertEquals("com.google.android.gms.games.SHOW_LEADERBOARDS", screen.intent.getAction());

        requestSignedOut(bridge::showAchievements);
        screen = opened();
        assertEquals(11081, screen.requestCode);
        assertEquals("com.google.android.gms.games.SHOW_ACHIEVEMENTS", screen.intent.getAction());

        // Once replayed, this call leaves 555 recorded for the same board that the opened screen
        // names, as the asserts below check.
        requestSignedOut(() -> bridge.showLeaderboard(555, 2));
        screen = opened();
        assertEquals("CgkI9IX52cYJEAIQAQ", screen.intent.getStringExtra(Games.EXTRA_LEADERBOARD_ID));
        assertEquals(555L, (long) Games.Leaderboards.scores.get("CgkI9IX52cYJEAIQAQ"));
        assertTrue(Games.Achievements.unlocked.contains("CgkI9IX52cYJEAIQBA"));

        // A bare sign-in has no screen to replay, so nothing opens; this also shows that none of
        // the earlier requests is replayed a second time.
        requestSignedOut(bridge::signIn);
        assertNull(opened());
    }

    @Test
    public void requestIsDroppedWhenSignInFails() {
        start();
        bridge.signOut();
        bridge.showAchievements();
        GameHelper helper = game.launcher.gameHelper;
        // The client is disconnected before the failure is reported, so the helper sees a plain
        // failure (code 4 with no resolution intent) and the held achievements request is dropped.
        helper.googleApiClient.disconnect();
        helper.onConnectionFailed(new ConnectionResult(4, null));
        assertFalse(AndroidLauncher.lastSignInSucceeded);
        // The full lifecycle cycle reconnects the helper, yet the dropped request must not open
        // when sign-in then succeeds.
        game.controller.pause().stop().restart().resume();
        game.frames(0.1);
        assertTrue(game.launcher.isSignedIn());
        assertNull(opened());
    }

    /** Starts a sign-in whose connection fails with a resolution, so the helper waits for request 9001's result. */
    private GameHelper awaitResolution() {
        GameHelper helper = game.launcher.gameHelper;
        bridge.signOut();
        bridge.signIn();
        helper.googleApiClient.disconnect();
        // Because this failure carries a resolution intent, the helper starts it for a result
        // instead of giving up.
        helper.onConnectionFailed(new ConnectionResult(4, new Intent("resolve")));
        assertEquals(9001, opened().requestCode);
        return helper;
    }

    @Test
    public void resolutionResultsOfRequest9001() {
        start();
        AndroidLauncher launcher = game.launcher;
        // Both RESULT_OK and the other result code 10001 lead to a reconnect that leaves the
        // launcher signed in.
        for (int code : new int[] {Activity.RESULT_OK, 10001}) {
            awaitResolution();
            launcher.onActivityResult(9001, code, null);
            game.frames(0.1);
            assertTrue(launcher.isSignedIn());
        }

        GameHelper helper = awaitResolution();
        launcher.onActivityResult(11080, Activity.RESULT_OK, null);
        // With connecting cleared, the RESULT_OK for 9001 that follows does not bring the launcher
        // to a signed-in state.
        helper.connecting = false;
        launcher.onActivityResult(9001, Activity.RESULT_OK, null);
        game.frames(0.1);
        assertFalse(launcher.isSignedIn());

        awaitResolution();
        SharedPreferences prefs = launcher.getSharedPreferences("GAMEHELPER_SHARED_PREFS", Context.MODE_PRIVATE);
        // The count is seeded at 2, so reading 3 afterwards shows that a cancel adds one to the
        // value stored in the helper's shared preferences.
        prefs.edit().putInt("KEY_SIGN_IN_CANCELLATIONS", 2).commit();
        launcher.onActivityResult(9001, Activity.RESULT_CANCELED, null);
        assertEquals(3, prefs.getInt("KEY_SIGN_IN_CANCELLATIONS", 0));
        assertTrue(helper.signInCancelled);
        assertFalse(helper.connecting);
        assertFalse(AndroidLauncher.lastSignInSucceeded);
        game.frames(0.1);
        assertFalse(launcher.isSignedIn());

        awaitResolution();
        // Any other code is kept as the failure reason, together with service error 4 from the
        // ConnectionResult that awaitResolution built.
        launcher.onActivityResult(9001, 10002, null);
        assertEquals(10002, helper.signInFailureReason.activityResultCode);
        assertEquals(4, helper.signInFailureReason.serviceErrorCode);
        assertFalse(helper.connecting);
        game.frames(0.1);
        assertFalse(launcher.isSignedIn());
    }

    @Test
    public void interstitialLoadsAtMostOncePerTwoMinutes() {
        // A device's clock reads the date, not the time since boot.
        SystemClock.setCurrentTimeMillis(1_700_000_000_000L);
        start();
        // Starting the game has already loaded the interstitial twice.
        assertEquals(2, InterstitialAd.loads);
        InterstitialListener listener = new InterstitialListener(game.launcher);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(113));
        bridge.showInterstitial();
        // At 113 s no frame runs after the request, and the count stays at the two loads from
        // start.
        listener.onAdFailedToLoad(3);
        assertEquals(2, InterstitialAd.loads);

        // At 116 s the request, followed by frames, loads a third time.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        bridge.showInterstitial();
        game.frames(0.1);
        assertEquals(3, InterstitialAd.loads);

        // After another 121 s, past two minutes since the last load, a failed load followed by a
        // request loads again.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(121));
        listener.onAdFailedToLoad(3);
        bridge.showInterstitial();
        game.frames(0.1);
        assertEquals(4, InterstitialAd.loads);
    }
}
