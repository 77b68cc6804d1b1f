/*
 * Pool that supplies a fresh PooledSprite when none is free; it backs GameState.itemPool.
 */
package com.torvelor.onigiriescape.core;

import com.badlogic.gdx.utils.Pool;
import com.torvelor.onigiriescape.entity.PooledSprite;

final class ItemPool extends Pool {
    @Override
    protected final Object newObject() {
        return new PooledSprite();
    }

    @Override
    public final void clear() {
        super.clear();
    }
}
