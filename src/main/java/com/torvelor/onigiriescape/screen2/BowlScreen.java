package com.torvelor.onigiriescape.screen2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool.Poolable;
import com.torvelor.onigiriescape.Assets;
import com.torvelor.onigiriescape.core.GameState;
import com.torvelor.onigiriescape.core.InputHandler;

/**
 * Dodging minigame on a 160-unit board centred on (80, 80). Bowls spiral in toward the player and
 * a tap removes one. state 1 plays, 2 ends on timeout and 3 ends on a hit.
 */
public final class BowlScreen extends BaseScreen {
    private float spawnInterval, endDelay, speed, elapsed, spawnTimer;
    private int state, spawnIndex;
    private boolean hit;
    private InputHandler touch;

    private Vector3 touchPoint = new Vector3();

    private Array bowls = new Array();
    private BowlPool bowlPool = new BowlPool();

    private Vector2 tmpVector = new Vector2();
    /**
     * The player hit box is 10×10 and centred on (80, 80), the point every bowl spirals toward.
     */
    private Rectangle playerBounds =
            new Rectangle(80f - 5f, 80f - 5f, 10f, 10f);

    /**
     * Each point lies 72 units from the centre along one axis, which matches the starting
     * bowl.radius of 72.
     */
    private static final int[][] SPAWN_POINTS =
            {{80, 152}, {8, 80}, {80, 8}, {152, 80}};
    private static final float[] SPAWN_ANGLES =
            {90f, 180f, 270f, 0f};

    private static void polarOffset(float angle, float speed, Vector2 out) {
        out.x = MathUtils.cosDeg(angle) * speed;
        out.y = MathUtils.sinDeg(angle) * speed;
    }

    private void resetBowl(Bowl bowl) {
        // The modulo keeps the index inside the four SPAWN_POINTS rows.
        spawnIndex =
                (spawnIndex + MathUtils.random(1, 3)) % 4;

        bowl.x = SPAWN_POINTS[spawnIndex][0];
        bowl.y = SPAWN_POINTS[spawnIndex][1];
        bowl.radius = 72f;
        bowl.angle = SPAWN_ANGLES[spawnIndex];

        // The first waypoint is already one angle step and 3 units of radius further in than the
        // spawn point.
        polarOffset(bowl.angle + 30f, bowl.radius - 3f, tmpVector);
        bowl.targetX = tmpVector.x + 80f;
        bowl.targetY = tmpVector.y + 80f;

        scaleVelocity(bowl.targetX - bowl.x, bowl.targetY - bowl.y, tmpVector);
        bowl.velocityX = tmpVector.x;
        bowl.velocityY = tmpVector.y;
    }

    /**
     * Writes (vx, vy) rescaled to length speed, e.g. (3, 4) at speed 80 gives (48, 64). A zero
     * vector skips the division and stays zero.
     */
    private void scaleVelocity(float vx, float vy, Vector2 velocity) {
        velocity.x = vx;
        velocity.y = vy;

        float l = (float)Math.sqrt(velocity.x * velocity.x + velocity.y * velocity.y);
        if (l != 0f) {
            velocity.x /= l;
            velocity.y /= l;
        }
        velocity.x *= speed;
        velocity.y *= speed;
    }

    @Override
    public void show() {
        // A new handler is made on each show(). update dereferences touch, so it must not run after
        // hide() until show() is called again.
        touch = new InputHandler();

        Gdx.input.setInputProcessor(touch);
    }

    public void startRound(int round) {
        int specificLevel;

        // Difficulty rises one step per 500 of round, capped at 4. Round 1200 gives 2, so
        // spawnInterval is 0.7 and speed 96; the cap gives 0.5 and 112.
        specificLevel = (int)(round / 500f);
        if (specificLevel > 4) {
            specificLevel = 4;
        }

        // return every active bowl to the pool
        if (bowls == null) {
            throw new IllegalArgumentException("object cannot be null.");
        }
        for (int index = 0; index < bowls.size; index++) {
            Object object = bowls.get(index);
            if (object != null) {
                if (bowlPool.freeObjects.size < bowlPool.max) {
                    bowlPool.freeObjects.add(object);
                }
                if (object instanceof Poolable) {
                    ((Poolable) object).reset();
                }
            }
        }
        bowlPool.peak = Math.max(bowlPool.peak, bowlPool.freeObjects.size);
        bowls.clear();

        // resetBowl advances spawnIndex before reading it, so this is only the starting point for
        // that step.
        spawnIndex = 0;
        Bowl bowl = (Bowl) bowlPool.obtain();
        bowls.add(bowl);
        resetBowl(bowl);

        elapsed = 0f;
        timeLeft = 10f;
        spawnInterval = 0.9f - (specificLevel * 0.1f);
        spawnTimer = spawnInterval;
        speed = 80f + (specificLevel * 8f);
        hit = false;
        state = 1;
    }

    @Override
    public void hide() {
        touch = null;

        Gdx.input.setInputProcessor(null);
    }

    @Override
    public void resume() {
    }

    @Override
    public void update(float deltaTime) {
        elapsed += deltaTime;

        switch (state) {
            case 1:
                Rectangle rectangle;

                if (touch.touched) {
                    touchPoint.set(touch.touchX, touch.touchY, 0f);
                    camera.unproject(touchPoint);
                }

                timeLeft -= deltaTime;

                rectangle = GameState.rectanglePool.obtain();
                for (Bowl bowl : (Iterable<Bowl>) bowls) {
                    // The bowl box is 16×16 around the bowl; the waypoint counts as reached once
                    // it lies inside this box.
                    rectangle.x = bowl.x - 8f;
                    rectangle.y = bowl.y - 8f;
                    rectangle.height = 16f;
                    rectangle.width = 16f;

                    // next waypoint on an inward spiral around the centre
                    if (rectangle.contains(bowl.targetX, bowl.targetY)) {
                        // Each waypoint turns 30 degrees and moves 3 units closer, so a radius of
                        // 72 reaches 0 after 24 waypoints, two whole turns.
                        bowl.angle += 30f;
                        bowl.radius -= 3f;

                        polarOffset(bowl.angle, bowl.radius, tmpVector);
                        bowl.targetX = 80f + tmpVector.x;
                        bowl.targetY = 80f + tmpVector.y;

                        scaleVelocity(bowl.targetX - bowl.x, bowl.targetY - bowl.y,
                                tmpVector);
                        bowl.velocityX = tmpVector.x;
                        bowl.velocityY = tmpVector.y;
                    }

                    bowl.x += bowl.velocityX * deltaTime;
                    bowl.y += bowl.velocityY * deltaTime;
                }
                GameState.rectanglePool.free(rectangle);

                // No remainder is carried: after firing, the timer restarts at the full interval,
                // so at most one bowl spawns per update.
                spawnTimer -= deltaTime;
                if (spawnTimer < 0f) {
                    spawnTimer = spawnInterval;

                    Bowl bowl = (Bowl) bowlPool.obtain();
                    resetBowl(bowl);
                    bowls.add(bowl);
                }

                rectangle = GameState.rectanglePool.obtain();
                if (touch.touched) {
                    // Shift into board-local units, the frame bowl.x and bowl.y use; bowls are
                    // drawn at viewport.x + bowl.x.
                    float tx = touchPoint.x - viewport.x;
                    float ty = touchPoint.y - viewport.y;
                    // Walk from the end so the most recently added bowl, drawn on top, wins. The
                    // break limits each touch to one removal.
                    for (int i = bowls.size - 1; i >= 0; --i) {
                        Bowl bowl = (Bowl) bowls.get(i);
                        // The touch box is 24×24, wider than the 14×14 collision box below.
                        rectangle.x = bowl.x - 12f;
                        rectangle.y = bowl.y - 12f;
                        rectangle.height = 24f;
                        rectangle.width = 24f;

                        if (rectangle.contains(tx, ty)) {
                            bowls.removeIndex(i);
                            GameState.playSound(Assets.hurtSound);

                            break;
                        }
                    }
                }

                for (Bowl bowl : (Iterable<Bowl>) bowls) {
                    rectangle.x = bowl.x - 7f;
                    rectangle.y = bowl.y - 7f;
                    rectangle.height = 14f;
                    rectangle.width = 14f;

                    if (rectangle.overlaps(playerBounds)) {
                        hit = true;

                        break;
                    }
                }
                GameState.rectanglePool.free(rectangle);

                // Consume the touch so one tap removes at most one bowl and is not replayed on the
                // next update.
                touch.touched = false;

                if (hit) {
                    // Whole seconds survived, e.g. a hit at timeLeft 6.4 records 3.
                    GameState.secondsSurvived = (int)(10f - timeLeft);

                    endDelay = 1.0f;
                    state = 3;
                }
                // This is checked after the hit test. When both happen in one update, state ends
                // as 2 with level already written.
                if (timeLeft < 0f) {
                    endDelay = 1.0f;
                    state = 2;
                }

                break;
            case 2:
                // Both end states hold for one second before popping the screen. Score 1 marks a
                // timeout and 2 a hit.
                endDelay -= deltaTime;
                if (endDelay < 0f) {
                    GameState.minigameResult = 1;
                    GameState.screenStack.pop(false);
                }

                break;
            case 3:
                endDelay -= deltaTime;
                if (endDelay < 0f) {
                    GameState.minigameResult = 2;
                    GameState.screenStack.pop(false);
                }

                break;
        }
    }

    @Override
    public void draw(float deltaTime) {
        SpriteBatch batch = GameState.batch;

        Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        camera.update();

        drawBoard();

        batch.setProjectionMatrix(camera.combined);
        beginBoardClip();
        batch.begin();
        drawTimer();
        for (Bowl bowl : (Iterable<Bowl>) bowls) {
            // Sprites are drawn 8 units down and left of the bowl centre, and the player at 72 =
            // 80 − 8. Both are therefore centred on their logical position.
            batch.draw(Assets.bowlDanceAnimation.getKeyFrame(elapsed), viewport.x + bowl.x - 8f,
                    viewport.y + bowl.y - 8f);
        }

        if (state == 3) {
            batch.draw(Assets.onigiriCryAnimation.getKeyFrame(elapsed), viewport.x + 72f,
                    viewport.y + 72f);
        } else {
            batch.draw(Assets.onigiriStandAnimation.getKeyFrame(elapsed), viewport.x + 72f,
                    viewport.y + 72f);
        }
        batch.end();

        // end clipping to the board
        com.badlogic.gdx.scenes.scene2d.utils.ScissorStack.popScissors();
    }

    @Override
    public void dispose() {
        bowls.clear();
        bowlPool.clear();
    }
}
