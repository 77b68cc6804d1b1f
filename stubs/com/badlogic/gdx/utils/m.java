// Stand-in for libGDX's IntArray (short name m): ints a (items) and b (size); add, pop, shuffle, removeIndex.
package com.badlogic.gdx.utils;

import com.badlogic.gdx.math.d;
import java.util.Arrays;

public class m {
    public int[] a;
    public int b;
    final boolean ordered;

    public m() {
        this(true, 16);
    }

    public m(boolean ordered, int capacity) {
        this.ordered = ordered;
        a = new int[Math.max(capacity, 1)];
    }

    public void a(int value) {
        if (b == a.length) a = Arrays.copyOf(a, b * 2);
        a[b++] = value;
    }

    /** Removes and returns the last value. */
    public int a() {
        return a[--b];
    }

    public void b() {
        for (int i = b - 1; i > 0; i--) {
            int other = d.a(0, i);
            int value = a[i];
            a[i] = a[other];
            a[other] = value;
        }
    }

    /** Removes the value at index; an unordered array moves its last value into the gap. */
    public int b(int index) {
        if (index >= b) throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + b);
        int value = a[index];
        b--;
        if (ordered) System.arraycopy(a, index + 1, a, index, b - index);
        else a[index] = a[b];
        return value;
    }
}
