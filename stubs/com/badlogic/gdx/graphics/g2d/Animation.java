// Stand-in for libGDX's Animation and its PlayMode: frames that loop, each shown for the frame duration.
package com.badlogic.gdx.graphics.g2d;

public class Animation {
    final float frameDuration;
    final Object[] frames;

    /** Copies the frames, so the list can be reused for the next animation. Only looping (PlayMode.LOOP) exists. */
    public Animation(float frameDuration, com.badlogic.gdx.utils.Array frames, PlayMode mode) {
        this.frameDuration = frameDuration;
        this.frames = java.util.Arrays.copyOf(frames.items, frames.size);
    }

    /** The frame shown at this time. */
    public TextureRegion getKeyFrame(float time) {
        return (TextureRegion) frames[(int) (time / frameDuration) % frames.length];
    }

    /** The one mode the game uses. */
    public enum PlayMode {
        LOOP
    }
}
