/*
 * Plugs a screen into ScreenLoop.Runner that counts updates and keeps the last draw fraction, then
 * checks hand-worked frames and a long run of mixed frame times.
 */
package com.torvelor.onigiriescape.screen2;

import static org.junit.Assert.*;

import org.junit.Test;

/** ScreenLoop.Runner's fixed step: whole 1/60 s updates, the leftover carried over, render given the fraction. */
public class ScreenLoopTest {
    private int updates;
    private float alpha;

    @Test
    public void updatesInWholeStepsCarriesTheLeftoverAndRendersTheFraction() {
        ScreenLoop.Runner runner = new ScreenLoop.Runner();
        runner.screen = new ScreenLoop.Steppable() {
            public void update(float delta) {
                assertEquals(1 / 60f, delta, 0);
                updates++;
            }

            public void draw(float fraction) {
                alpha = fraction;
            }
        };
        runner.step(0.01f);
        assertEquals(0, updates);
        assertEquals(0.6f, alpha, 1e-4f);
        runner.step(0.01f);
        assertEquals(1, updates);
        assertEquals(0.2f, alpha, 1e-4f);
        runner.step(0.1f);
        // 0.2 steps carried plus 0.1 s (6 steps) makes 7.2 steps since the start: 7 updates,
        // fraction 0.2.
        assertEquals(7, updates);
        assertEquals(0.2f, alpha, 1e-3f);

        double seconds = 0.12;
        for (int i = 0; i < 500; i++) {
            float delta = i % 3 == 0 ? 0.016f : i % 3 == 1 ? 0.021f : 0.004f;
            runner.step(delta);
            seconds += delta;
            assertTrue(alpha >= 0 && alpha < 1);
            // Updates plus fraction must equal elapsed seconds times 60, so no time is lost or
            // counted twice as the leftover carries.
            assertEquals(seconds * 60, updates + alpha, 1e-3);
        }
    }
}
