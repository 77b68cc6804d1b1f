// Stand-in for libGDX's Rectangle (short name j): position c,d and size e,f; set, overlaps, contains.
package com.badlogic.gdx.math;

public class Rectangle {
    /** x, y, width, height. */
    public float c, d, e, f;

    public Rectangle() {
    }

    public Rectangle(float x, float y, float width, float height) {
        a(x, y, width, height);
    }

    public Rectangle a(float x, float y, float width, float height) {
        c = x;
        d = y;
        e = width;
        f = height;
        return this;
    }

    public Rectangle set(float x, float y, float width, float height) {
        return a(x, y, width, height);
    }

    /** Whether the two rectangles share an inner area. */
    public boolean a(Rectangle r) {
        return c < r.c + r.e && c + e > r.c && d < r.d + r.f && d + f > r.d;
    }

    public boolean a(float x, float y) {
        return c <= x && x <= c + e && d <= y && y <= d + f;
    }

    public boolean contains(float x, float y) {
        return a(x, y);
    }
}
