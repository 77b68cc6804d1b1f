package com.torvelor.onigiriescape;

import com.badlogic.gdx.g;
import com.badlogic.gdx.graphics.g2d.y;
import com.badlogic.gdx.r;
import com.torvelor.onigiriescape.core.GameState;
import com.torvelor.onigiriescape.core.manager.ScreenStack;
import com.torvelor.onigiriescape.screen.SplashScreen;

/**
 * Passes lifecycle calls to the top of GameState.screenStack. Push and pop requests are applied
 * once per frame, after the top screen has drawn.
 */
public final class GameApp implements com.badlogic.gdx.c_2 {
    @Override
    public final void a() {
        g.d.a();
        GameState.batch = new y();
        // This is queued as a pending push, so the splash screen appears during the first frame
        // rather than here.
        GameState.screenStack.nextScreen = new SplashScreen();
    }

    @Override
    public final void a(int width, int height) {
        ScreenStack stack = GameState.screenStack;
        if (stack.screens.b > 0) ((r) stack.screens.b()).a(width, height);
    }

    @Override
    public final void b() {
        ScreenStack stack = GameState.screenStack;
        if (stack.screens.b > 0) {
            ((r) stack.screens.b()).a(g.b.d());
        }
        // A pending pop hides the top screen, disposing it if requested, and shows the one below.
        if (stack.popPending) {
            if (stack.screens.b > 0) {
                r screen = (r) stack.screens.a();
                screen.b();
                if (stack.disposePending) screen.d();
            }

            // The screen below is shown again only when no push follows. Otherwise the push shows
            // its own screen.
            if (stack.screens.b > 0 && stack.nextScreen == null)
                ((r) stack.screens.b()).a();
        }
        // A pending push hides the current top screen and shows the new one.
        if (stack.nextScreen != null) {
            // After a pop the old top screen was already hidden, so it is not hidden a second
            // time.
            if (stack.screens.b > 0 && !stack.popPending) {
                ((r) stack.screens.b()).b();
            }
            stack.screens.a(stack.nextScreen);
            stack.nextScreen.a();
            // The new screen gets the current size straight away, because it missed any earlier
            // resize.
            stack.nextScreen.a(g.b.b(), g.b.c());
        }
        // Requests are cleared even when nothing was applied, so each request acts only once.
        stack.popPending = false;
        stack.disposePending = false;
        stack.nextScreen = null;
    }

    @Override
    public final void c() {
        ScreenStack stack = GameState.screenStack;
        if (stack.screens.b > 0) ((r) stack.screens.b()).pause();
    }

    @Override
    public final void d() {
        ScreenStack stack = GameState.screenStack;
        if (stack.screens.b > 0) ((r) stack.screens.b()).c();
    }

    @Override
    public final void e() {
        ScreenStack stack = GameState.screenStack;
        if (stack.screens.b > 0) {
            // Screens are disposed from the top of the stack down to the bottom.
            for (int i = stack.screens.b - 1; i >= 0; i--)
                ((r) stack.screens.a(i)).d();
            stack.screens.c();
        }
        // Shared assets are released only after all screens are gone.
        Assets.warehouse.b();
        Assets.titleFont.b();
        Assets.bodyFont.b();
    }
}
