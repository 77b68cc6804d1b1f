// Stand-in for libGDX's Animation (short name a_2): frames that loop, each shown for the frame duration.
package com.badlogic.gdx.graphics.g2d;

public class a_2 {
    final float frameDuration;
    final Object[] frames;

    /** Copies the frames, so the list can be reused for the next animation. Only looping (c.LOOP) exists. */
    public a_2(float frameDuration, com.badlogic.gdx.utils.a_2 frames, c mode) {
        this.frameDuration = frameDuration;
        this.frames = java.util.Arrays.copyOf(frames.a, frames.b);
    }

    /** The frame shown at this time. */
    public ag a(float time) {
        return (ag) frames[(int) (time / frameDuration) % frames.length];
    }
}
