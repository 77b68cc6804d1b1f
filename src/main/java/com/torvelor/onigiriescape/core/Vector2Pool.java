package com.torvelor.onigiriescape.core;

import com.badlogic.gdx.math.j;
import com.badlogic.gdx.utils.av;

final class Vector2Pool extends av {
    @Override
    protected final Object a() {
        // Each call makes a new object. Nothing is reused in this method.
        return new j();
    }
}
