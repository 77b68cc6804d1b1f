package com.torvelor.onigiriescape.screen2;

import com.badlogic.gdx.g;
import com.badlogic.gdx.graphics.g2d.ag;
import com.badlogic.gdx.graphics.g2d.y;
import com.badlogic.gdx.math.d;
import com.badlogic.gdx.math.j;
import com.badlogic.gdx.math.k;
import com.badlogic.gdx.math.l;
import com.badlogic.gdx.utils.a_2;
import com.badlogic.gdx.utils.aw;
import com.torvelor.onigiriescape.Assets;
import com.torvelor.onigiriescape.core.GameState;
import com.torvelor.onigiriescape.core.InputHandler;

/**
 * Dodging minigame on a 160-unit board centred on (80, 80). Balls spiral in toward the player and
 * a tap removes one. state 1 plays, 2 ends on timeout and 3 ends on a hit.
 */
public final class BallScreen extends BaseScreen {
    private float spawnInterval, flashTimer, speed, elapsed, spawnTimer;
    private int state, spawnIndex;
    private boolean hit;
    private InputHandler touch;

    private l touchPoint = new l();

    private a_2 balls = new a_2();
    private BallPool ballPool = new BallPool();

    private k tmpVector = new k();
    /**
     * The player hit box is 10×10 and centred on (80, 80), the point every ball spirals toward.
     */
    private j playerBounds =
            new j(80f - 5f, 80f - 5f, 10f, 10f);

    /**
     * Each point lies 72 units from the centre along one axis, which matches the starting
     * ball.radius of 72.
     */
    private static final int[][] SPAWN_POINTS =
            {{80, 152}, {8, 80}, {80, 8}, {152, 80}};
    private static final float[] SPAWN_ANGLES =
            {90f, 180f, 270f, 0f};

    private static void setVelocityFromAngle(float angle, float speed, k out) {
        out.d = d.b(angle) * speed;
        out.e = d.a(angle) * speed;
    }

    private void resetBall(Ball ball) {
        // The modulo keeps the index inside the four SPAWN_POINTS rows.
        spawnIndex =
                (spawnIndex + d.a(1, 3)) % 4;

        ball.x = SPAWN_POINTS[spawnIndex][0];
        ball.y = SPAWN_POINTS[spawnIndex][1];
        ball.radius = 72f;
        ball.angle = SPAWN_ANGLES[spawnIndex];

        // The first waypoint is already one angle step and 3 units of radius further in than the
        // spawn point.
        setVelocityFromAngle(ball.angle + 30f, ball.radius - 3f, tmpVector);
        ball.targetX = tmpVector.d + 80f;
        ball.targetY = tmpVector.e + 80f;

        scaleVelocity(ball.targetX - ball.x, ball.targetY - ball.y, tmpVector);
        ball.velocityX = tmpVector.d;
        ball.velocityY = tmpVector.e;
    }

    /**
     * Writes (vx, vy) rescaled to length speed, e.g. (3, 4) at speed 80 gives (48, 64). A zero
     * vector skips the division and stays zero.
     */
    private void scaleVelocity(float vx, float vy, k velocity) {
        float l;

        velocity.d = vx;
        velocity.e = vy;

        l = (float)Math.sqrt(velocity.d * velocity.d + velocity.e * velocity.e);
        if (l != 0f) {
            velocity.d /= l;
            velocity.e /= l;
        }
        velocity.d *= speed;
        velocity.e *= speed;
    }

    @Override
    public void a() {
        // A new handler is made on each a(). update dereferences touch, so it must not run after
        // b() until a() is called again.
        touch = new InputHandler();

        g.d.a(touch);
    }

    public void startRound(int round) {
        int specificLevel;
        Ball ball;

        // Difficulty rises one step per 500 of round, capped at 4. Round 1200 gives 2, so
        // spawnInterval is 0.7 and speed 96; the cap gives 0.5 and 112.
        specificLevel = (int)(round / 500f);
        if (specificLevel > 4) {
            specificLevel = 4;
        }

        // return every active ball to the pool
        if (balls == null) {
            throw new IllegalArgumentException("object cannot be null.");
        }
        for (int index = 0; index < balls.b; index++) {
            Object object = balls.a(index);
            if (object != null) {
                if (ballPool.d.b < ballPool.b) {
                    ballPool.d.a(object);
                }
                if (object instanceof aw) {
                    ((aw) object).a();
                }
            }
        }
        ballPool.c = Math.max(ballPool.c, ballPool.d.b);
        balls.c();

        // resetBall advances spawnIndex before reading it, so this is only the starting point for
        // that step.
        spawnIndex = 0;
        ball = (Ball) ballPool.b();
        balls.a(ball);
        resetBall(ball);

        elapsed = 0f;
        timeLeft = 10f;
        spawnInterval = 0.9f - (specificLevel * 0.1f);
        spawnTimer = spawnInterval;
        speed = 80f + (specificLevel * 8f);
        hit = false;
        state = 1;
    }

    @Override
    public void b() {
        touch = null;

        g.d.a(null);
    }

    @Override
    public void c() {
    }

    @Override
    public void update(float deltaTime) {
        elapsed += deltaTime;

        switch (state) {
            case 1:
                j rectangle;

                if (touch.touched) {
                    touchPoint.a(touch.touchX, touch.touchY, 0f);
                    camera.a(touchPoint);
                }

                timeLeft -= deltaTime;

                rectangle = (j) GameState.vector2Pool.b();
                for (Ball ball : (Iterable<Ball>) balls) {
                    // The ball box is 16×16 around the ball; the waypoint counts as reached once
                    // it lies inside this box.
                    rectangle.c = ball.x - 8f;
                    rectangle.d = ball.y - 8f;
                    rectangle.f = 16f;
                    rectangle.e = 16f;

                    // next waypoint on an inward spiral around the centre
                    if (rectangle.a(ball.targetX, ball.targetY)) {
                        // Each waypoint turns 30 degrees and moves 3 units closer, so a radius of
                        // 72 reaches 0 after 24 waypoints, two whole turns.
                        ball.angle += 30f;
                        ball.radius -= 3f;

                        setVelocityFromAngle(ball.angle, ball.radius, tmpVector);
                        ball.targetX = 80f + tmpVector.d;
                        ball.targetY = 80f + tmpVector.e;

                        scaleVelocity(ball.targetX - ball.x, ball.targetY - ball.y,
                                tmpVector);
                        ball.velocityX = tmpVector.d;
                        ball.velocityY = tmpVector.e;
                    }

                    ball.x += ball.velocityX * deltaTime;
                    ball.y += ball.velocityY * deltaTime;
                }
                GameState.vector2Pool.a(rectangle);

                // No remainder is carried: after firing, the timer restarts at the full interval,
                // so at most one ball spawns per update.
                spawnTimer -= deltaTime;
                if (spawnTimer < 0f) {
                    Ball ball;

                    spawnTimer = spawnInterval;

                    ball = (Ball) ballPool.b();
                    resetBall(ball);
                    balls.a(ball);
                }

                rectangle = (j) GameState.vector2Pool.b();
                if (touch.touched) {
                    float tx, ty;

                    // Shift into board-local units, the frame ball.x and ball.y use; balls are
                    // drawn at viewport.c + ball.x.
                    tx = touchPoint.a - viewport.c;
                    ty = touchPoint.b - viewport.d;
                    // Walk from the end so the most recently added ball, drawn on top, wins. The
                    // break limits each touch to one removal.
                    for (int i = balls.b - 1; i >= 0; --i) {
                        Ball ball;

                        ball = (Ball) balls.a(i);
                        // The touch box is 24×24, wider than the 14×14 collision box below.
                        rectangle.c = ball.x - 12f;
                        rectangle.d = ball.y - 12f;
                        rectangle.f = 24f;
                        rectangle.e = 24f;

                        if (rectangle.a(tx, ty)) {
                            balls.b(i);
                            GameState.playSound(Assets.hitSound);

                            break;
                        }
                    }
                }

                for (Ball ball : (Iterable<Ball>) balls) {
                    rectangle.c = ball.x - 7f;
                    rectangle.d = ball.y - 7f;
                    rectangle.f = 14f;
                    rectangle.e = 14f;

                    if (rectangle.a(playerBounds)) {
                        hit = true;

                        break;
                    }
                }
                GameState.vector2Pool.a(rectangle);

                // Consume the touch so one tap removes at most one ball and is not replayed on the
                // next update.
                touch.touched = false;

                if (hit) {
                    // Whole seconds survived, e.g. a hit at timeLeft 6.4 records 3.
                    GameState.level = (int)(10f - timeLeft);

                    flashTimer = 1.0f;
                    state = 3;
                }
                // This is checked after the hit test. When both happen in one update, state ends
                // as 2 with level already written.
                if (timeLeft < 0f) {
                    flashTimer = 1.0f;
                    state = 2;
                }

                break;
            case 2:
                // Both end states hold for one second before popping the screen. Score 1 marks a
                // timeout and 2 a hit.
                flashTimer -= deltaTime;
                if (flashTimer < 0f) {
                    GameState.score = 1;
                    GameState.screenStack.pop(false);
                }

                break;
            case 3:
                flashTimer -= deltaTime;
                if (flashTimer < 0f) {
                    GameState.score = 2;
                    GameState.screenStack.pop(false);
                }

                break;
        }
    }

    @Override
    public void render(float deltaTime) {
        y batch = GameState.batch;

        g.g.glClearColor(0f, 0f, 0f, 1f);
        // GL_COLOR_BUFFER_BIT
        g.g.glClear(16384);

        camera.a();

        drawBoard();

        batch.a(camera.f);
        drawHud();
        batch.a();
        drawTimer();
        for (Ball ball : (Iterable<Ball>) balls) {
            ag frame;

            frame = Assets.jumpAnimation.a(elapsed);
            // Sprites are drawn 8 units down and left of the ball centre, and the player at 72 =
            // 80 − 8. Both are therefore centred on their logical position.
            batch.a(frame, viewport.c + ball.x - 8f,
                    viewport.d + ball.y - 8f);
        }

        if (state == 3) {
            batch.a(Assets.catAnimation.a(elapsed), viewport.c + 72f,
                    viewport.d + 72f);
        } else {
            batch.a(Assets.bunnyAnimation.a(elapsed), viewport.c + 72f,
                    viewport.d + 72f);
        }
        batch.c();

        // end clipping to the board
        com.badlogic.gdx.f.a.b.d.a();
    }

    @Override
    public void d() {
        balls.c();
        ballPool.c();
    }
}
