package com.torvelor.onigiriescape.screen2;

import com.badlogic.gdx.utils.Pool;

/**
 * Each call returns a new Ball; callers cast pool results to Ball.
 */
final class BallPool extends Pool {
    @Override
    protected final Object newObject() {
        return new Ball();
    }
}
