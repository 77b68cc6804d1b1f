// Stand-in for libGDX's IntArray under its long name: the short-named class m.
package com.badlogic.gdx.utils;

public class IntArray extends m {
    public IntArray(boolean ordered, int capacity) {
        super(ordered, capacity);
    }
}
