package com.torvelor.onigiriescape.screen2;

import com.badlogic.gdx.utils.av;

/**
 * Each call returns a new Ball; callers cast pool results to Ball.
 */
final class BallPool extends av {
    @Override
    protected final Object a() {
        return new Ball();
    }
}
