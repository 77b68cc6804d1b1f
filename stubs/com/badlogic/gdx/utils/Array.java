// Stand-in for libGDX's Array: a growable list, iterated by index.
package com.badlogic.gdx.utils;

import java.util.Arrays;
import java.util.Iterator;

public class Array<T> implements Iterable<T> {
    public Object[] items;
    public int size;
    final boolean ordered;

    public Array() {
        this(true, 16);
    }

    public Array(boolean ordered, int capacity) {
        this.ordered = ordered;
        items = new Object[Math.max(capacity, 1)];
    }

    public void add(T value) {
        if (size == items.length) items = Arrays.copyOf(items, size * 2);
        items[size++] = value;
    }

    @SuppressWarnings("unchecked")
    public T get(int index) {
        if (index >= size) throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + size);
        return (T) items[index];
    }

    /** Removes and returns the last item. */
    @SuppressWarnings("unchecked")
    public T pop() {
        T value = (T) items[--size];
        items[size] = null;
        return value;
    }

    /** The last item. */
    @SuppressWarnings("unchecked")
    public T peek() {
        if (size == 0) throw new IllegalStateException("Array is empty.");
        return (T) items[size - 1];
    }

    /** Removes the item at index; an unordered array moves its last item into the gap. */
    public T removeIndex(int index) {
        T value = get(index);
        size--;
        if (ordered) System.arraycopy(items, index + 1, items, index, size - index);
        else items[index] = items[size];
        items[size] = null;
        return value;
    }

    /** Removes the first occurrence of this very object. */
    public boolean removeValue(Object value) {
        for (int i = 0; i < size; i++) {
            if (items[i] == value) {
                removeIndex(i);
                return true;
            }
        }
        return false;
    }

    public void clear() {
        Arrays.fill(items, 0, size, null);
        size = 0;
    }

    /** Walks the items by index, so removing items meanwhile does not throw. */
    @Override
    public Iterator<T> iterator() {
        return new Iterator<T>() {
            int index;

            @Override
            public boolean hasNext() {
                return index < size;
            }

            @Override
            @SuppressWarnings("unchecked")
            public T next() {
                return (T) items[index++];
            }
        };
    }
}
