// Stand-in for libGDX's NumberUtils: a float's bits as an int.
package com.badlogic.gdx.utils;

public final class NumberUtils {
    public static int floatToRawIntBits(float value) {
        return Float.floatToRawIntBits(value);
    }
}
