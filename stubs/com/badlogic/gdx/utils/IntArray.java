// Stand-in for libGDX's IntArray: add, pop, shuffle, removeIndex.
package com.badlogic.gdx.utils;

import com.badlogic.gdx.math.MathUtils;
import java.util.Arrays;

public class IntArray {
    public int[] items;
    public int size;
    final boolean ordered;

    public IntArray() {
        this(true, 16);
    }

    public IntArray(boolean ordered, int capacity) {
        this.ordered = ordered;
        items = new int[Math.max(capacity, 1)];
    }

    public void add(int value) {
        if (size == items.length) items = Arrays.copyOf(items, size * 2);
        items[size++] = value;
    }

    /** Removes and returns the last value. */
    public int pop() {
        return items[--size];
    }

    public void shuffle() {
        for (int i = size - 1; i > 0; i--) {
            int other = MathUtils.random(0, i);
            int value = items[i];
            items[i] = items[other];
            items[other] = value;
        }
    }

    /** Removes the value at index; an unordered array moves its last value into the gap. */
    public int removeIndex(int index) {
        if (index >= size) throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + size);
        int value = items[index];
        size--;
        if (ordered) System.arraycopy(items, index + 1, items, index, size - index);
        else items[index] = items[size];
        return value;
    }
}
