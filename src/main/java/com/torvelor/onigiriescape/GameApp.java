/*
 * Application entry that routes each lifecycle call to the screen on top of GameState.screenStack
 * and applies the stack's queued changes once per frame. Screens request a pop, an optional
 * dispose or a push by setting popPending, disposePending and nextScreen. render draws the current
 * top first and only then carries out those requests, so a change asked for during a frame takes
 * effect from the next one.
 */
package com.torvelor.onigiriescape;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.Screen;
import com.torvelor.onigiriescape.core.GameState;
import com.torvelor.onigiriescape.core.manager.ScreenStack;
import com.torvelor.onigiriescape.screen.SplashScreen;

public final class GameApp implements com.badlogic.gdx.ApplicationListener {
    @Override
    public final void create() {
        Gdx.input.setCatchBackKey();
        GameState.batch = new SpriteBatch();
        // Only queued here; the first render call pushes it, shows it and sizes it.
        GameState.screenStack.nextScreen = new SplashScreen();
    }

    @Override
    public final void resize(int width, int height) {
        ScreenStack stack = GameState.screenStack;
        if (stack.screens.size > 0) ((Screen) stack.screens.peek()).resize(width, height);
    }

    @Override
    public final void render() {
        ScreenStack stack = GameState.screenStack;
        if (stack.screens.size > 0) {
            ((Screen) stack.screens.peek()).render(Gdx.graphics.getDeltaTime());
        }
        // A pending pop hides the top screen, disposing it if requested, and shows the one below.
        if (stack.popPending) {
            if (stack.screens.size > 0) {
                Screen screen = (Screen) stack.screens.pop();
                screen.hide();
                if (stack.disposePending) screen.dispose();
            }

            // When a push follows in the same frame, the uncovered screen is not shown: with [A,
            // B], a pop plus nextScreen C ends as [A, C], and A sees neither show nor hide.
            if (stack.screens.size > 0 && stack.nextScreen == null)
                ((Screen) stack.screens.peek()).show();
        }
        // A pending push hides the current top screen and shows the new one.
        if (stack.nextScreen != null) {
            if (stack.screens.size > 0 && !stack.popPending) {
                ((Screen) stack.screens.peek()).hide();
            }
            stack.screens.add(stack.nextScreen);
            stack.nextScreen.show();
            // Resize events only reach the top screen, so a newly pushed one gets the current size
            // here.
            stack.nextScreen.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        }
        // Requests are reset every frame, so each one is acted on at most once.
        stack.popPending = false;
        stack.disposePending = false;
        stack.nextScreen = null;
    }

    @Override
    public final void pause() {
        ScreenStack stack = GameState.screenStack;
        if (stack.screens.size > 0) ((Screen) stack.screens.peek()).pause();
    }

    @Override
    public final void resume() {
        ScreenStack stack = GameState.screenStack;
        if (stack.screens.size > 0) ((Screen) stack.screens.peek()).resume();
    }

    @Override
    public final void dispose() {
        ScreenStack stack = GameState.screenStack;
        if (stack.screens.size > 0) {
            // Disposes from the top of the stack down to the bottom.
            for (int i = stack.screens.size - 1; i >= 0; i--)
                ((Screen) stack.screens.get(i)).dispose();
            stack.screens.clear();
        }
        Assets.assetManager.dispose();
        Assets.titleFont.dispose();
        Assets.bodyFont.dispose();
    }
}
