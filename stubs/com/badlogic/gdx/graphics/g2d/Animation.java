// Stand-in for libGDX's Animation under its long name: the short-named class a_2, with PlayMode naming c's modes.
package com.badlogic.gdx.graphics.g2d;

public class Animation extends a_2 {
    public Animation(float frameDuration, com.badlogic.gdx.utils.a_2 frames, c mode) {
        super(frameDuration, frames, mode);
    }

    /** The enum c under the long name Animation.PlayMode. */
    public interface PlayMode {
        c LOOP = c.LOOP;
    }
}
