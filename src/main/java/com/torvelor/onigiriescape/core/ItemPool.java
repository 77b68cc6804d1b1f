package com.torvelor.onigiriescape.core;

import com.badlogic.gdx.utils.av;
import com.torvelor.onigiriescape.entity.PooledSprite;

final class ItemPool extends av {
    @Override
    protected final Object a() {
        // Every object this pool creates is a PooledSprite.
        return new PooledSprite();
    }

    @Override
    public final void c() {
        // Adds nothing beyond what the parent does.
        super.c();
    }
}
