// Stand-in for libGDX's SpriteBatch (short name y): keeps its vertices, texture and begin/end state; draws no pixels.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.b;

public class SpriteBatch {
    /** Quads of four vertices of x, y, packed colour, u, v. */
    public final float[] a = new float[1000 * 20];
    /** Where the next vertex goes in a. */
    public int b_3;
    public Texture c;
    public boolean d;
    /** The transform matrix (column-major 4x4). */
    public final float[] e = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};
    public boolean f;
    public float g_2 = b.b(1, 1, 1, 1);
    public final b h_2 = new b();

    public SpriteBatch() {
        b.b(h_2, 0xffffffff);
    }

    public void a() {
        if (d) throw new IllegalStateException("SpriteBatch.end must be called before begin.");
        d = true;
    }

    public void begin() {
        a();
    }

    public void c() {
        if (!d) throw new IllegalStateException("SpriteBatch.begin must be called before end.");
        if (b_3 > 0) d();
        c = null;
        d = false;
    }

    public void end() {
        c();
    }

    /** Hands the vertices to the renderer, which here draws nothing, and starts over. */
    public void d() {
        b_3 = 0;
    }

    /** The renderer draws nothing, so only the flush a new matrix needs is left. */
    public void a(float[] matrix) {
        if (d) d();
    }

    public void setProjectionMatrix(float[] matrix) {
        a(matrix);
    }

    /** Flushes and draws with another texture from now on. */
    public void a(Texture texture) {
        d();
        c = texture;
    }

    /** Draws the region at its own size with its lower left corner at x, y. */
    public void a(ag region, float x, float y) {
        if (!d) throw new IllegalStateException("SpriteBatch.begin must be called before draw.");
        if (region.l != c) a(region.l);
        else if (b_3 == a.length) d();
        float x2 = x + region.q, y2 = y + region.r;
        float[] quad = {x, y, g_2, region.m, region.p, x, y2, g_2, region.m, region.n,
                x2, y2, g_2, region.o, region.n, x2, y, g_2, region.o, region.p};
        System.arraycopy(quad, 0, a, b_3, 20);
        b_3 += 20;
    }

    public void draw(ag region, float x, float y) {
        a(region, x, y);
    }

    public void a(Texture texture, float[] vertices, int offset, int count) {
        if (!d) throw new IllegalStateException("SpriteBatch.begin must be called before draw.");
        if (texture != c) a(texture);
        while (count > 0) {
            if (b_3 == a.length) d();
            int copy = Math.min(a.length - b_3, count);
            System.arraycopy(vertices, offset, a, b_3, copy);
            b_3 += copy;
            offset += copy;
            count -= copy;
        }
    }

    public void dispose() {
    }
}
