// Stand-in for libGDX's MathUtils (short name d): random numbers, clamps, sine and cosine of degrees.
package com.badlogic.gdx.math;

import java.util.Random;

public class d {
    public static final Random random = new Random();

    /** A random int from lo to hi, both included. */
    public static int a(int lo, int hi) {
        return lo + random.nextInt(hi - lo + 1);
    }

    /** A random float from 0 (included) to 1 (excluded). */
    public static float a() {
        return random.nextFloat();
    }

    public static float a(float value, float min, float max) {
        return value < min ? min : value > max ? max : value;
    }

    public static float clamp(float value, float min, float max) {
        return a(value, min, max);
    }

    /** Clamps value to 0..max. */
    public static int b(int value, int max) {
        return value < 0 ? 0 : value > max ? max : value;
    }

    /** StrictMath, so every machine gets the same values. */
    public static float a(float degrees) {
        return (float) StrictMath.sin(Math.toRadians(degrees));
    }

    public static float b(float degrees) {
        return (float) StrictMath.cos(Math.toRadians(degrees));
    }
}
