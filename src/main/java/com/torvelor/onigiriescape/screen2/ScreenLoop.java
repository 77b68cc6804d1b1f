package com.torvelor.onigiriescape.screen2;

/**
 * Fixed step: update runs in steps of 1/60 s, render gets the leftover fraction of a step (0 to 1).
 */
public final class ScreenLoop {
    public interface Steppable {
        void update(float delta);

        void draw(float alpha);
    }

    public static final class Runner {
        private static final float STEP = 1f / 60f;
        public Steppable screen;
        private float leftover;

        public final void step(float delta) {
            leftover += delta;
            while (leftover >= STEP) {
                screen.update(STEP);
                leftover -= STEP;
            }
            screen.draw(leftover / STEP);
        }
    }
}
