package com.torvelor.onigiriescape;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.Games;
import com.torvelor.onigiriescape.android.AndroidLauncher;
import com.torvelor.onigiriescape.core.GameState;
import com.torvelor.onigiriescape.core.manager.ScreenStack;
import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

/** Starts AndroidLauncher as Android would and plays it: frames, taps in world units, the back key. */
public final class GameDriver {
    public final ActivityController<AndroidLauncher> controller;
    public final AndroidLauncher launcher;
    public final View gameView;
    /** The ad banner laid over the game. */
    public final View banner;

    private GameDriver() {
        // The game keeps its state in static fields, which outlive one test in the same sandbox.
        GameState.screenStack = new ScreenStack();
        GameState.minigameResult = GameState.secondsSurvived = GameState.bestCageMatchTime = GameState.runDistance = GameState.bestDistance = 0;
        GameState.spawnChance = 0;
        GameState.soundEnabled = GameState.musicEnabled = true;
        Games.Leaderboards.scores.clear();
        Games.Achievements.unlocked.clear();
        InterstitialAd.loads = 0;
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        launcher = controller.get();
        ViewGroup content = launcher.findViewById(android.R.id.content);
        ViewGroup layout = (ViewGroup) content.getChildAt(0);
        gameView = layout.getChildAt(0);
        banner = layout.getChildAt(1);
    }

    /** Starts the app and waits out the splash, so the main menu shows. */
    public static GameDriver start() {
        GameDriver driver = new GameDriver();
        driver.frames(5.5);
        return driver;
    }

    /** Starts the app without running any frame past the first. */
    public static GameDriver launch() {
        return new GameDriver();
    }

    public void frames(double seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    /** Touches the screen at a point given in the game's units (160 high, y up), then runs a few frames. */
    public void tap(float worldX, float worldY) {
        float scale = gameView.getHeight() / 160f;
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
                worldX * scale, gameView.getHeight() - worldY * scale, 0);
        gameView.dispatchTouchEvent(down);
        down.recycle();
        frames(0.1);
    }

    public void back() {
        launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        frames(0.1);
    }

    /** Mounts external storage for the screenshot and installs an app that takes shared text. */
    public void addShareTarget() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "com.example.chat";
        app.activityInfo.name = "com.example.chat.Send";
        shadowOf(launcher.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("text/plain"), app);
    }

    public Object top() {
        return GameState.screenStack.screens.peek();
    }

    /** The state of the screen at the bottom of the stack, the game screen. */
    public int state() {
        try {
            Object game = GameState.screenStack.screens.get(0);
            java.lang.reflect.Field field = game.getClass().getDeclaredField("state");
            field.setAccessible(true);
            return field.getInt(game);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
