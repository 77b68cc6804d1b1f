// Stand-in for libGDX's Color: channels r, g, b, a and packing.
package com.badlogic.gdx.graphics;

public class Color {
    public float r, g, b, a;

    /** Sets color from a packed 0xRRGGBBAA int. */
    public static void rgba8888ToColor(Color color, int rgba8888) {
        color.r = (rgba8888 >>> 24) / 255f;
        color.g = (rgba8888 >>> 16 & 0xff) / 255f;
        color.b = (rgba8888 >>> 8 & 0xff) / 255f;
        color.a = (rgba8888 & 0xff) / 255f;
    }

    /** Packs the channels as a float: alpha, blue, green, red from the high byte down (red lowest). */
    public static float toFloatBits(float red, float green, float blue, float alpha) {
        int bits = (int) (255 * alpha) << 24 | (int) (255 * blue) << 16 | (int) (255 * green) << 8 | (int) (255 * red);
        // The lowest alpha bit is dropped so the float never is a NaN.
        return Float.intBitsToFloat(bits & 0xfeffffff);
    }
}
