// Stand-in for libGDX's InputProcessor: key down and touch down in screen pixels.
package com.badlogic.gdx;

public interface InputProcessor {
    boolean keyDown(int keycode);

    boolean touchDown(int screenX, int screenY);
}
