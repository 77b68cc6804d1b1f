/*
 * Pool that creates a new empty Rectangle whenever none is free to reuse.
 */
package com.torvelor.onigiriescape.core;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Pool;

public final class RectanglePool extends Pool<Rectangle> {
    @Override
    protected final Rectangle newObject() {
        return new Rectangle();
    }
}
