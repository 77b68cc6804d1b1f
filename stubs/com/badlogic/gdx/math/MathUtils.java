// Stand-in for libGDX's MathUtils: random numbers, clamps, sine and cosine of degrees.
package com.badlogic.gdx.math;

import java.util.Random;

public class MathUtils {
    public static final Random random = new Random();

    /** A random int from lo to hi, both included. */
    public static int random(int lo, int hi) {
        return lo + random.nextInt(hi - lo + 1);
    }

    /** A random float from 0 (included) to 1 (excluded). */
    public static float random() {
        return random.nextFloat();
    }

    public static float clamp(float value, float min, float max) {
        return value < min ? min : value > max ? max : value;
    }

    /** Clamps value to 0..max. */
    public static int clamp(int value, int max) {
        return value < 0 ? 0 : value > max ? max : value;
    }

    /** StrictMath, so every machine gets the same values. */
    public static float sinDeg(float degrees) {
        return (float) StrictMath.sin(Math.toRadians(degrees));
    }

    public static float cosDeg(float degrees) {
        return (float) StrictMath.cos(Math.toRadians(degrees));
    }
}
