// Stand-in for libGDX's Pool and Pool.Poolable: obtain, and free into a list of at most max, keeping the peak.
package com.badlogic.gdx.utils;

public abstract class Pool<T> {
    /** The most free objects kept. */
    public final int max = Integer.MAX_VALUE;
    /** The most free objects ever held at once. */
    public int peak;
    public final Array<T> freeObjects = new Array<T>(false, 16);

    /** Makes a new object when none is free. */
    protected abstract T newObject();

    public T obtain() {
        return freeObjects.size == 0 ? newObject() : freeObjects.pop();
    }

    /** Keeps the object for reuse (while fewer than max are kept) and resets it. */
    public void free(T object) {
        if (object == null) throw new IllegalArgumentException("object cannot be null.");
        if (freeObjects.size < max) freeObjects.add(object);
        peak = Math.max(peak, freeObjects.size);
        if (object instanceof Poolable) ((Poolable) object).reset();
    }

    public void clear() {
        freeObjects.clear();
    }

    /** Reset when freed. */
    public interface Poolable {
        void reset();
    }
}
