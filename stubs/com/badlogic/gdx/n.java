// Stand-in for libGDX's InputProcessor (short name n): key down and touch down in screen pixels.
package com.badlogic.gdx;

public interface n {
    boolean a(int keycode);

    boolean a(int screenX, int screenY);
}
