package com.torvelor.onigiriescape.screen2;

import com.badlogic.gdx.utils.Pool;

/**
 * Each call returns a new Bowl; callers cast pool results to Bowl.
 */
final class BowlPool extends Pool {
    @Override
    protected final Object newObject() {
        return new Bowl();
    }
}
