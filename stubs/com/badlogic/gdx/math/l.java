// Stand-in for libGDX's Vector3 (short name l): fields a, b, c (x, y, z) and set.
package com.badlogic.gdx.math;

public class l {
    public float a, b, c;

    public l a(float x, float y, float z) {
        a = x;
        b = y;
        c = z;
        return this;
    }

    public l set(float x, float y, float z) {
        return a(x, y, z);
    }

    public l a(l v) {
        return a(v.a, v.b, v.c);
    }
}
