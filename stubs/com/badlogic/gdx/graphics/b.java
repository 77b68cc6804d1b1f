// Stand-in for libGDX's Color (short name b): channels u, v, w, x (r, g, b, a) and packing.
package com.badlogic.gdx.graphics;

public class b {
    public float u, v, w, x;

    /** Sets color from a packed 0xRRGGBBAA int. */
    public static void b(b color, int rgba8888) {
        color.u = (rgba8888 >>> 24) / 255f;
        color.v = (rgba8888 >>> 16 & 0xff) / 255f;
        color.w = (rgba8888 >>> 8 & 0xff) / 255f;
        color.x = (rgba8888 & 0xff) / 255f;
    }

    /** Packs the channels as a float: alpha, blue, green, red from the high byte down (red lowest). */
    public static float b(float red, float green, float blue, float alpha) {
        int bits = (int) (255 * alpha) << 24 | (int) (255 * blue) << 16 | (int) (255 * green) << 8 | (int) (255 * red);
        // The lowest alpha bit is dropped so the float never is a NaN.
        return Float.intBitsToFloat(bits & 0xfeffffff);
    }
}
