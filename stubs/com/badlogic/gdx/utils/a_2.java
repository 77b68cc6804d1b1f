// Stand-in for libGDX's Array (short name a_2): a growable list with field b (size), iterated by index.
package com.badlogic.gdx.utils;

import java.util.Arrays;
import java.util.Iterator;

public class a_2<T> implements Iterable<T> {
    public Object[] a;
    public int b;
    final boolean ordered;

    public a_2() {
        this(true, 16);
    }

    public a_2(boolean ordered, int capacity) {
        this.ordered = ordered;
        a = new Object[Math.max(capacity, 1)];
    }

    public void a(T value) {
        if (b == a.length) a = Arrays.copyOf(a, b * 2);
        a[b++] = value;
    }

    public void add(T value) {
        a(value);
    }

    @SuppressWarnings("unchecked")
    public T a(int index) {
        if (index >= b) throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + b);
        return (T) a[index];
    }

    /** Removes and returns the last item. */
    @SuppressWarnings("unchecked")
    public T a() {
        T value = (T) a[--b];
        a[b] = null;
        return value;
    }

    /** The last item. */
    @SuppressWarnings("unchecked")
    public T b() {
        if (b == 0) throw new IllegalStateException("Array is empty.");
        return (T) a[b - 1];
    }

    /** Removes the item at index; an unordered array moves its last item into the gap. */
    public T b(int index) {
        T value = a(index);
        b--;
        if (ordered) System.arraycopy(a, index + 1, a, index, b - index);
        else a[index] = a[b];
        a[b] = null;
        return value;
    }

    /** Removes the first occurrence of this very object. */
    public boolean b(Object value) {
        for (int i = 0; i < b; i++) {
            if (a[i] == value) {
                b(i);
                return true;
            }
        }
        return false;
    }

    public void c() {
        Arrays.fill(a, 0, b, null);
        b = 0;
    }

    /** Walks the items by index, so removing items meanwhile does not throw. */
    @Override
    public Iterator<T> iterator() {
        return new Iterator<T>() {
            int index;

            @Override
            public boolean hasNext() {
                return index < b;
            }

            @Override
            @SuppressWarnings("unchecked")
            public T next() {
                return (T) a[index++];
            }
        };
    }
}
