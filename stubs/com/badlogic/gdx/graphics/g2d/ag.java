// Stand-in for libGDX's TextureRegion (short name ag): texture l, corners m,n,o,p (u, v, u2, v2), size q by r.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public class ag {
    public Texture l;
    public float m, n, o, p;
    public int q, r;

    /** The area x, y, width, height (pixels, y down) of the texture. */
    public ag(Texture texture, int x, int y, int width, int height) {
        l = texture;
        m = (float) x / texture.k();
        n = (float) y / texture.l();
        o = (float) (x + width) / texture.k();
        p = (float) (y + height) / texture.l();
        q = width;
        r = height;
    }

    public ag(ag region) {
        l = region.l;
        m = region.m;
        n = region.n;
        o = region.o;
        p = region.p;
        q = region.q;
        r = region.r;
    }

    public void a(boolean x, boolean y) {
        if (x) {
            float u = m;
            m = o;
            o = u;
        }
        if (y) {
            float v = n;
            n = p;
            p = v;
        }
    }

    public void flip(boolean x, boolean y) {
        a(x, y);
    }
}
