// Stand-in for libGDX's Pool (short name av): obtain b(), free a(o) into the list d of at most b, peak c.
package com.badlogic.gdx.utils;

public abstract class av<T> {
    /** The most free objects kept. */
    public final int b = Integer.MAX_VALUE;
    /** The most free objects ever held at once. */
    public int c;
    public final a_2<T> d = new a_2<T>(false, 16);

    /** Makes a new object when none is free. */
    protected abstract T a();

    public T b() {
        return d.b == 0 ? a() : d.a();
    }

    /** Keeps the object for reuse (while fewer than b are kept) and resets it. */
    public void a(T object) {
        if (object == null) throw new IllegalArgumentException("object cannot be null.");
        if (d.b < b) d.a(object);
        c = Math.max(c, d.b);
        if (object instanceof aw) ((aw) object).a();
    }

    public void c() {
        d.c();
    }
}
