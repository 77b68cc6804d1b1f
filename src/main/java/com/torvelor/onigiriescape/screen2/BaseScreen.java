/*
 * Sets up the frame shared by the board minigames: resize fits the camera and centres a 160-unit
 * board horizontally, and render passes each frame's delta to a ScreenLoop.Runner that links back
 * to this screen. Subclasses draw by calling drawBoard, then beginBoardClip, batch.begin,
 * drawTimer and their sprites, then batch.end and ScissorStack.popScissors.
 */
package com.torvelor.onigiriescape.screen2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.Screen;
import com.torvelor.onigiriescape.Assets;
import com.torvelor.onigiriescape.core.GameState;
import com.torvelor.onigiriescape.core.TileRenderer;

public abstract class BaseScreen implements ScreenLoop.Steppable, Screen {
    protected int roundState;
    /**
     * timeLeft holds the round's remaining seconds. Subclasses set it and count it down, and
     * drawTimer reads it.
     */
    protected float timeLeft, backgroundX;

    protected OrthographicCamera camera;
    protected Rectangle viewport, boardBounds, scissorBounds;
    protected ScreenLoop.Runner runner;

    @Override
    public final void render(float delta) {
        runner.step(delta);
    }

    public BaseScreen() {
        camera = new OrthographicCamera();

        viewport = new Rectangle();

        scissorBounds = new Rectangle();

        boardBounds = new Rectangle();

        runner = new ScreenLoop.Runner();
        runner.screen = this;
    }

    @Override
    public void resize(int width, int height) {
        Rectangle extents = GameState.rectanglePool.obtain();

        GameState.updateViewport(width, height, extents);
        GameState.viewportWidth = extents.width;
        GameState.viewportHeight = extents.height;

        camera.setToOrtho(extents.width, extents.height);
        camera.position.set(extents.width * 0.5f, extents.height * 0.5f, 0f);
        camera.update();

        // Truncating width × 0.0625 and multiplying by 16 rounds the width down to a multiple of
        // 16, and the 160-unit board is then centred in it. A width of 330 gives (320 − 160) × 0.5
        // = 80.
        viewport.set(((int)(extents.width * 0.0625f) * 16 - 20 * 8) * 0.5f,
                0f, 20f * 8f, 20f * 8f);
        backgroundX = viewport.x - 20f * 8f;

        // The playable area is the 160-unit board inset 16 units on each side, which leaves 128 ×
        // 128.
        boardBounds.set(viewport.x + 16f, viewport.y + 16f, 128f, 128f);

        GameState.rectanglePool.free(extents);
    }

    protected final void drawBoard() {
        SpriteBatch batch = GameState.batch;

        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        TileRenderer.drawTiles(backgroundX, 0f, Assets.minigameMap, batch, camera);
        batch.end();
    }

    /**
     * Needs the camera and boardBounds that resize sets, and must be matched by one
     * ScissorStack.popScissors.
     */
    protected final void beginBoardClip() {
        // clip further drawing to the board area
        com.badlogic.gdx.scenes.scene2d.utils.ScissorStack.calculateScissors(camera, Gdx.graphics.getWidth(),
                Gdx.graphics.getHeight(), GameState.batch.transformMatrix, boardBounds, scissorBounds);
        com.badlogic.gdx.scenes.scene2d.utils.ScissorStack.pushScissors(scissorBounds);
    }

    protected final void drawTimer() {
        // above nine seconds the "1" is drawn here and the "0" below
        if (timeLeft > 9f) {
            GameState.batch.draw(Assets.bigNumberSprites[1], boardBounds.x + 50f,
                    boardBounds.y + 104f);
        } else if (timeLeft > 0f) {
            // Up to nine seconds, one sprite is chosen by the whole seconds plus one, so 4.3
            // seconds picks index 5. The return skips the trailing 0.
            GameState.batch.draw(Assets.bigNumberSprites[1 + (int)timeLeft],
                    boardBounds.x + 8f * 8f,
                    boardBounds.y + 104f);
            return;
        }
        GameState.batch.draw(Assets.bigNumberSprites[0], boardBounds.x + 8f * 8f,
                boardBounds.y + 104f);
    }
}
