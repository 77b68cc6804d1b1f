// Stand-in for libGDX's Pool under its long name: av whose new objects come from newObject().
package com.badlogic.gdx.utils;

public abstract class Pool<T> extends av<T> {
    protected abstract T newObject();

    @Override
    protected T a() {
        return newObject();
    }

    /** libGDX's Pool.Poolable: reset() is the short-named aw's a(). */
    public interface Poolable extends aw {
        void reset();

        @Override
        default void a() {
            reset();
        }
    }
}
