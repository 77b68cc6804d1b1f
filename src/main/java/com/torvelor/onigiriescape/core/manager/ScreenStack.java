package com.torvelor.onigiriescape.core.manager;

import com.badlogic.gdx.r;
import com.badlogic.gdx.utils.a_2;

/**
 * The screens, top last, with the push and pop requests GameApp applies once per frame.
 */
public final class ScreenStack {
    public a_2 screens = new a_2();
    public r nextScreen;
    public boolean popPending;
    public boolean disposePending;

    public final void pop(boolean dispose) {
        popPending = true;
        disposePending = dispose;
    }
}
