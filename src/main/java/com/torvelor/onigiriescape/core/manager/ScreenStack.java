package com.torvelor.onigiriescape.core.manager;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.utils.Array;

/**
 * The screens, top last, with the push and pop requests GameApp applies once per frame.
 */
public final class ScreenStack {
    public Array screens = new Array();
    public Screen nextScreen;
    public boolean popPending;
    public boolean disposePending;

    public final void pop(boolean dispose) {
        popPending = true;
        disposePending = dispose;
    }
}
