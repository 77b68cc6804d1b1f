package com.torvelor.onigiriescape.screen2;

import com.badlogic.gdx.g;
import com.badlogic.gdx.graphics.g2d.y;
import com.badlogic.gdx.graphics.i;
import com.badlogic.gdx.math.j;
import com.badlogic.gdx.r;
import com.torvelor.onigiriescape.Assets;
import com.torvelor.onigiriescape.core.GameState;
import com.torvelor.onigiriescape.core.TileRenderer;

/**
 * Shared frame for minigames: a 160×160 viewport centred horizontally, with a 128×128 board inset
 * 16 units inside it.
 */
public abstract class BaseScreen implements ScreenLoop.GameServices, r {
    protected int level;
    protected float timeLeft, scrollX;

    protected i camera;
    protected j viewport, boardBounds, hudBounds;
    protected ScreenLoop.Runner bounds;

    @Override
    public final void a(float delta) {
        // Forwarded to the runner, so this must not be called after a subclass nulls bounds.
        bounds.step(delta);
    }

    public BaseScreen() {
        camera = new i();

        viewport = new j();

        hudBounds = new j();

        boardBounds = new j();

        bounds = new ScreenLoop.Runner();
        bounds.screen = this;
    }

    @Override
    public void a(int width, int height) {
        j extents;

        extents = (j) GameState.vector2Pool.b();

        GameState.updateViewport(width, height, extents);
        GameState.viewportWidth = extents.e;
        GameState.viewportHeight = extents.f;

        camera.a(extents.e, extents.f);
        camera.a.a(extents.e * 0.5f, extents.f * 0.5f, 0f);
        camera.a();

        // Width is rounded down to whole 16-unit tiles and then centred. Width 250 gives 15 tiles
        // = 240, so x = (240 − 160) / 2 = 40.
        viewport.a(((int)(extents.e * 0.0625f) * 16 - 20 * 8) * 0.5f,
                0f, 20f * 8f, 20f * 8f);
        // Background tiles start one board width left of the viewport, e.g. 40 − 160 = −120.
        scrollX = viewport.c - 20f * 8f;

        boardBounds.a(viewport.c + 16f, viewport.d + 16f, 128f, 128f);

        GameState.vector2Pool.a(extents);
    }

    protected final void drawBoard() {
        y batch;

        batch = GameState.batch;

        batch.a(camera.f);
        batch.a();
        TileRenderer.drawTiles(scrollX, 0f, Assets.backgroundLayer, batch, camera);
        batch.c();
    }

    /**
     * Starts clipping that each caller must end itself after its board drawing.
     */
    protected final void drawHud() {
        // clip further drawing to the board area
        com.badlogic.gdx.f.a.b.d.a(camera, g.b.b(),
                g.b.c(), GameState.batch.e, boardBounds, hudBounds);
        com.badlogic.gdx.f.a.b.d.a(hudBounds);
    }

    protected final void drawTimer() {
        // above nine seconds the "1" is drawn here and the "0" below
        if (timeLeft > 9f) {
            GameState.batch.a(Assets.bushSprites[1], boardBounds.c + 50f,
                    boardBounds.d + 104f);
        } else if (timeLeft > 0f) {
            // The index is 1 + whole seconds, e.g. timeLeft 4.3 picks timerDigits[5].
            GameState.batch.a(Assets.bushSprites[1 + (int)timeLeft],
                    boardBounds.c + 8f * 8f,
                    boardBounds.d + 104f);
            // Returning skips the index-0 draw, which runs only in the two-digit case and at zero
            // or below.
            return;
        }
        GameState.batch.a(Assets.bushSprites[0], boardBounds.c + 8f * 8f,
                boardBounds.d + 104f);
    }
}
