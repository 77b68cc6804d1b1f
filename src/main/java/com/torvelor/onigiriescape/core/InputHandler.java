/*
 * Records the last touch position and back-key presses in public fields that other code polls,
 * rather than acting on them.
 */
package com.torvelor.onigiriescape.core;

import com.badlogic.gdx.InputProcessor;

public final class InputHandler implements InputProcessor {
    public float touchX;
    public float touchY;
    /**
     * touched and backPressed are only ever set to true here; whatever polls them has to reset
     * them.
     */
    public boolean touched;
    public boolean backPressed;

    // Key codes 4 and 67 both count as "back".
    @Override
    public final boolean keyDown(int keycode) {
        if (keycode == 4 || keycode == 67) backPressed = true;
        return false;
    }

    @Override
    public final boolean touchDown(int screenX, int screenY) {
        touchX = screenX;
        touchY = screenY;
        touched = true;
        return false;
    }
}
