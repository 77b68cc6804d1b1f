/*
 * Runs a ten-second tap-to-jump minigame: startRound resets the player and three knives, update
 * moves them and checks overlaps, and draw renders them on the board that BaseScreen sets up. show
 * must come before update, since update reads the touch handler that hide clears. A hit found in
 * one update ends the round on the next one. The ending phases wait one second, then write
 * GameState.minigameResult (1 on timeout, 2 on a hit) and pop this screen.
 */
package com.torvelor.onigiriescape.screen2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.torvelor.onigiriescape.Assets;
import com.torvelor.onigiriescape.core.GameState;
import com.torvelor.onigiriescape.core.InputHandler;

/**
 * Jump minigame: tap to rise and avoid three knives moving left across a 128-unit board. phase 1
 * lasts one update, 4 plays, 2 ends on timeout and 3 ends on a hit.
 */
public final class ChaseScreen extends BaseScreen {
    private int phase, difficulty;
    private float timer, knifeVelocityX, playerY, prevPlayerY, playerVelocity, animTime;
    private boolean hit;
    private InputHandler touch;

    /**
     * Allocated once in the constructor and reused by every round.
     */
    private Knife[] knives;

    @Override
    public void show() {
        touch = new InputHandler();

        Gdx.input.setInputProcessor(touch);
    }

    public ChaseScreen() {
        knives = new Knife[3];
        for (int index = 0; index < 3; index += 1) {
            this.knives[index] = new Knife();
        }

        phase = 1;
        playerY = 0f;
        prevPlayerY = 0f;
        playerVelocity = 0f;
    }

    public void startRound(int round) {
        phase = 1;
        // Each 500 of round adds one to the difficulty, so a round of 1200 gives 2.
        difficulty = (int)(round / 500f);
        difficulty = MathUtils.clamp(difficulty, 3);
        animTime = 0f;
        timeLeft = 10f;
        timer = 0f;
        hit = false;
        // Starts on row 80, a multiple of 16 like every knife row.
        playerY = ((int)(80f / 16f)) * 16f;
        prevPlayerY = playerY;
        playerVelocity = 0f;
        // Used as the knives' horizontal velocity, negative so they move left. difficulty 2 gives
        // −112 units per second.
        knifeVelocityX = -80f + (-16f * difficulty);
        // Knives start off the right edge at 128, 192 and 256, 64 units apart, each on a random
        // row from 16 to 112.
        for (int index = 0; index < 3; index += 1) {
            knives[index].y =
                    (MathUtils.random(1, 7)) * 16f;
            knives[index].prevX = knives[index].x = 128f + (16f * 4) * index;
        }
    }

    @Override
    public void hide() {
        Gdx.input.setInputProcessor(null);

        touch = null;
    }

    @Override
    public void resume() {
    }

    @Override
    public void update(float delta) {
        switch (phase) {
            case 1:
                phase = 4;

                break;
            case 4:
                // Timeout is checked before the hit flag, so when time runs out in the same update
                // as a hit, the round counts as survived.
                if (timeLeft < 0f) {
                    timer = 1f;
                    phase = 2;
                } else if (hit) {
                    // secondsSurvived truncates the elapsed time, so 6.4 seconds left stores 3.
                    GameState.secondsSurvived = (int)(10f - timeLeft);
                    timer = 1f;
                    phase = 3;
                    GameState.playSound(Assets.hurtSound);
                } else {
                    if (touch.touched) {
                        // A tap raises the upward speed to 144 but never lowers a faster bounce,
                        // so repeated taps do not stack.
                        if (playerVelocity < 144f) {
                            playerVelocity = 144f;
                        }
                    }
                    // Cleared on every playing update, so a tap counts only once.
                    touch.touched = false;

                    // Reset before the knife loop so the flag reflects only this update's
                    // overlaps.
                    hit = false;

                    timeLeft -= delta;
                    animTime += delta;

                    // prevPlayerY and each knife's prevX keep the last positions so draw can blend
                    // between updates.
                    prevPlayerY = playerY;

                    // Gravity takes 10 off the speed on each update, whatever delta is. After a
                    // tap to 144, the player is falling after 15 updates.
                    playerVelocity -= 160f * 0.0625f;
                    playerY += playerVelocity * delta;
                    // Touching the floor plays the hurt sound and launches the player upward at
                    // 256, but it does not end the round.
                    if (playerY < 0f) {
                        playerY = 0f;
                        playerVelocity = 256f;
                        GameState.playSound(Assets.hurtSound);
                    }
                    // 112 is the board's 128-unit height minus the 16-unit sprite, so the sprite
                    // stays inside the top edge.
                    if (playerY > 112f) {
                        playerY = 112f;
                        playerVelocity = 0f;
                    }

                    Rectangle playerBounds = GameState.rectanglePool.obtain();
                    Rectangle knifeBounds =
                            GameState.rectanglePool.obtain();
                    // The player box is 10×10, inset 3 units into the 16-unit sprite drawn at
                    // board x 16, hence x 19. Knife boxes use the same inset.
                    playerBounds.x = 19f;
                    playerBounds.y = playerY + 3f;
                    playerBounds.height = 10f;
                    playerBounds.width = 10f;

                    knifeBounds.height = 10f;
                    knifeBounds.width = 10f;

                    for (Knife knife : knives) {
                        knife.prevX = knife.x;
                        knife.x += knifeVelocityX * delta;

                        knifeBounds.x = knife.x + 3f;
                        knifeBounds.y = knife.y + 3f;

                        if (knifeBounds.overlaps(playerBounds)) {
                            hit = true;
                        }

                        // Once fully off the left edge, the knife re-enters at 176 on a new row.
                        // prevX is reset so interpolation does not sweep across the board.
                        if (knife.x < -16f) {
                            knife.x = 176f;
                            knife.prevX = knife.x;
                            knife.y =
                                    (MathUtils.random(1, 7)) * 16f;
                        }
                    }
                    GameState.rectanglePool.free(playerBounds);
                    GameState.rectanglePool.free(knifeBounds);
                }

                break;
            case 2:
                timer -= delta;
                animTime += delta;
                // The ending phases keep animating for one second before they report the result.
                if (timer < 0f) {
                    GameState.minigameResult = 1;
                    GameState.screenStack.pop(true);
                }

                break;
            case 3:
                timer -= delta;
                animTime += delta;
                if (timer < 0f) {
                    GameState.minigameResult = 2;
                    GameState.screenStack.pop(true);
                }

                break;
        }
    }

    @Override
    public void draw(float delta) {
        SpriteBatch batch = GameState.batch;

        Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        camera.update();

        // startX and startY equal the corner of boardBounds, so board-local positions are offset
        // into the view.
        final float startX =
                viewport.x + 16f;
        final float startY =
                viewport.y + 16f;

        drawBoard();

        batch.setProjectionMatrix(camera.combined);
        beginBoardClip();
        batch.begin();
        drawTimer();

        switch (phase) {
            case 1:
            case 4:
                for (Knife knife : knives) {
                    // While playing, positions are blended from the previous update to the current
                    // one by GameState.lerp, with delta as its third argument. The ending phases
                    // draw positions directly because nothing moves then.
                    batch.draw(Assets.flyingKnifeAnimation.getKeyFrame(animTime),
                            GameState.lerp(knife.prevX, knife.x, delta) + startX,
                            knife.y + startY);
                }
                // The player is drawn at board x 16, which matches the collision box at 19 minus
                // its 3-unit inset.
                batch.draw(Assets.onigiriFlyAnimation.getKeyFrame(animTime), startX + 16f,
                        GameState.lerp(prevPlayerY, playerY, delta) + startY);

                break;
            case 2:
                for (Knife knife : knives) {
                    batch.draw(Assets.flyingKnifeAnimation.getKeyFrame(animTime), knife.x + startX,
                            knife.y + startY);
                }
                batch.draw(Assets.onigiriFlyAnimation.getKeyFrame(animTime), startX + 16f, playerY + startY);

                break;
            case 3:
                for (Knife knife : knives) {
                  batch.draw(Assets.flyingKnifeAnimation.getKeyFrame(animTime), knife.x + startX,
                          knife.y + startY);
                }
                batch.draw(Assets.onigiriCryAnimation.getKeyFrame(animTime), startX + 16f, playerY + startY);

                break;
        }
        // Drawn last, two spike sprites cover the board's bottom-left tiles above the knives and
        // the player.
        batch.draw(Assets.spikeSprite, startX, startY);
        batch.draw(Assets.spikeSprite, startX + 16f, startY);
        batch.end();

        // end clipping to the board
        com.badlogic.gdx.scenes.scene2d.utils.ScissorStack.popScissors();
    }

    @Override
    public void dispose() {
        // Breaks the runner's link back to this screen. update and render must not run afterwards,
        // since knives and touch are null.
        runner.screen = null;
        runner = null;

        knives = null;

        touch = null;
    }
}
