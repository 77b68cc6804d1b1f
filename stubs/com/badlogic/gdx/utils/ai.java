// Stand-in for libGDX's NumberUtils (short name ai): a float's bits as an int.
package com.badlogic.gdx.utils;

public final class ai {
    public static int c(float value) {
        return Float.floatToRawIntBits(value);
    }
}
