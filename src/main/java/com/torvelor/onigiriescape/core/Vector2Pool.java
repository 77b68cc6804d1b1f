package com.torvelor.onigiriescape.core;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.j;
import com.badlogic.gdx.utils.av;

public final class Vector2Pool extends av<Rectangle> {
    @Override
    protected final j a() {
        // Each call makes a new object. Nothing is reused in this method.
        return new j();
    }
}
