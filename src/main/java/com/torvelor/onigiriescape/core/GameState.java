/*
 * Holds global game state in static fields shared across screens, such as the sprite batch, screen
 * stack, audio switches, object pools and run results. It also offers small helpers for
 * interpolation, touch unprojection and viewport sizing, plus audio calls that obey the sound and
 * music switches.
 */
package com.torvelor.onigiriescape.core;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Pool;
import com.torvelor.onigiriescape.core.manager.ScreenStack;

public final class GameState {
    public static SpriteBatch batch;
    public static GameServices gameServices;
    public static float viewportWidth;
    public static float viewportHeight;
    public static boolean soundEnabled = true;
    public static boolean musicEnabled = true;
    public static Vector3 touchPoint = new Vector3();
    public static RectanglePool rectanglePool = new RectanglePool();
    public static ScreenStack screenStack = new ScreenStack();
    public static int minigameResult = 0;
    public static int secondsSurvived = 0;
    public static int bestCageMatchTime = 0;
    public static int runDistance = 0;
    public static int bestDistance = 0;
    public static float spawnChance = 0.0F;
    public static Pool itemPool = new ItemPool();

    public static float lerp(float from, float to, float t) {
        // t = 0 gives from and t = 1 gives to, so lerp(10, 20, 0.25) = 12.5; t is not clamped, and
        // values outside 0..1 extrapolate.
        return (to - from) * t + from;
    }

    public static Vector3 unprojectTouch(OrthographicCamera camera, InputHandler input, Vector3 result) {
        // Takes the last touch that InputHandler recorded in screen pixels and converts it into
        // the camera's world coordinates, written into result.
        result.set(input.touchX, input.touchY, 0.0F);
        camera.unproject(result);
        return result;
    }

    // Fixed height of 160 units, width following the screen's aspect ratio.
    public static void updateViewport(int width, int height, Rectangle viewport) {
        viewport.height = 160.0F;
        // An 800 by 480 screen gives a viewport of 266.67 by 160.
        viewport.width = width * 160.0F / height;
    }

    public static void playMusic(com.badlogic.gdx.audio.Music sound) {
        // The isPlaying check keeps a track that is already playing from restarting.
        if (musicEnabled && !sound.isPlaying()) sound.play();
    }

    public static void playSound(com.badlogic.gdx.audio.Sound music) {
        if (soundEnabled) music.play();
    }

    public static void stopMusic(com.badlogic.gdx.audio.Music sound) {
        if (sound.isPlaying()) sound.stop();
    }
}
