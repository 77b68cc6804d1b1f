// Stand-in for libGDX's OrthographicCamera (short name i): position a, combined matrix f, viewport j,k, zoom m.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.g;
import com.badlogic.gdx.math.l;

public class OrthographicCamera {
    public final l a = new l();
    /** Projection times view, a column-major 4x4 matrix, set by update. */
    public final float[] f = new float[16];
    public float j, k;
    public float m = 1;

    /** y-up viewport of this size, centred on it. */
    public void a(float width, float height) {
        j = width;
        k = height;
        a.a(width / 2, height / 2, 0);
        a();
    }

    public void setToOrtho(boolean yDown, float width, float height) {
        a(width, height);
    }

    public void a() {
        float sx = 2 / (j * m), sy = 2 / (k * m);
        java.util.Arrays.fill(f, 0);
        f[0] = sx;
        f[5] = sy;
        f[10] = -1;
        f[12] = -a.a * sx;
        f[13] = -a.b * sy;
        f[15] = 1;
    }

    public void update() {
        a();
    }

    /** Screen pixels (y down from the top) to world units. */
    public l a(l v) {
        float w = g.b.b(), h = g.b.c();
        return v.a(a.a + (v.a / w - 0.5f) * j * m, a.b + ((h - v.b) / h - 0.5f) * k * m, v.c);
    }

    public l unproject(l v) {
        return a(v);
    }

    /** World units to screen pixels (y up from the bottom). */
    public l b(l v) {
        return b(v, g.b.b(), g.b.c());
    }

    public l b(l v, float screenWidth, float screenHeight) {
        return v.a(((v.a - a.a) / (j * m) + 0.5f) * screenWidth, ((v.b - a.b) / (k * m) + 0.5f) * screenHeight, v.c);
    }
}
