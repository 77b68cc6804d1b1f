package com.torvelor.onigiriescape;

import com.badlogic.gdx.a.f;
import com.badlogic.gdx.b.c;
import com.badlogic.gdx.graphics.g2d.ag;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.z;

/**
 * Resources are held as static fields shared by every screen. Each stays null until something
 * assigns it, so code reading these fields must run after loading.
 */
public final class Assets {
    public static ag titleSprite;
    public static ag logoSprite;
    public static com.badlogic.gdx.graphics.g2d.a_2 walkAnimation;
    public static com.badlogic.gdx.graphics.g2d.a_2 jumpAnimation;
    public static com.badlogic.gdx.graphics.g2d.a_2 idleAnimation;
    public static com.badlogic.gdx.d.b.a_2[] backgroundLayers;
    public static com.badlogic.gdx.d.b.a_2[] foregroundLayers;
    public static com.badlogic.gdx.d.b.a_2 backgroundLayer;
    public static com.badlogic.gdx.d.b.a_2 foregroundLayer;
    public static ag[] cloudSprites;
    public static ag[] bushSprites;
    public static ag[] treeSprites;
    public static ag cloudSprite;
    public static ag bushSprite;
    public static ag treeSprite;
    public static ag[] groundSprites;
    public static ag sunSprite;
    public static ag titleBanner;
    public static ag hillSprite;
    public static ag rockSprite;
    public static ag flowerSprite;
    public static ag leafSprite;
    public static ag fenceSprite;
    public static ag signSprite;
    public static ag rockLayerSprite;
    public static ag gateSprite;
    public static z atlas;
    public static ag doorSprite;
    public static BitmapFont titleFont;
    public static BitmapFont bodyFont;
    public static c clickSound;
    public static c hitSound;
    public static c jumpSound;
    public static c musicTrack;
    public static com.badlogic.gdx.b.a_2 buttonSound;
    public static com.badlogic.gdx.b.a_2 pickupSound;
    public static f warehouse;
    public static com.badlogic.gdx.graphics.g2d.a_2 bunnyAnimation;
    public static com.badlogic.gdx.graphics.g2d.a_2 fishAnimation;
    public static com.badlogic.gdx.graphics.g2d.a_2 birdAnimation;
    public static com.badlogic.gdx.graphics.g2d.a_2 catAnimation;
    public static com.badlogic.gdx.graphics.g2d.a_2 dogAnimation;
    public static com.badlogic.gdx.graphics.g2d.a_2 ratAnimation;
    public static com.badlogic.gdx.graphics.g2d.a_2 snakeAnimation;
    public static ag cageSprite;
    public static com.badlogic.gdx.graphics.g2d.a_2 cageAnimation;
    public static com.badlogic.gdx.graphics.g2d.a_2 lockAnimation;
    public static ag keySprite;
    public static ag heartSprite;
    public static ag starSprite;
    public static ag coinSprite;
    public static ag gemSprite;
    public static ag bombSprite;
    public static com.badlogic.gdx.graphics.g2d.a_2 ropeAnimation;
    public static com.badlogic.gdx.graphics.g2d.a_2 bridgeAnimation;
    public static ag pawSprite;
    public static ag boneSprite;
    public static ag ballSprite;
    public static com.badlogic.gdx.graphics.g2d.a_2 netAnimation;
    public static ag trapSprite;
    public static com.badlogic.gdx.graphics.g2d.a_2 spikeAnimation;
    public static ag crateSprite;

    /**
     * Builds a looping animation from frames 0 to frameCount - 1 of tag, each lasting
     * frameDuration. For example, 4 frames at 0.1 make one loop of 0.4.
     */
    public static com.badlogic.gdx.graphics.g2d.a_2 createAnimation(com.badlogic.gdx.utils.a_2 frames, String tag, int frameCount, float frameDuration) {
        com.badlogic.gdx.graphics.g2d.c mode = com.badlogic.gdx.graphics.g2d.c.LOOP;
        frames.c();
        // The unflipped path adds frames without making copies, unlike the flipped path.
        loadFrames(frames, tag, frameCount, false);
        return new com.badlogic.gdx.graphics.g2d.a_2(frameDuration, frames, mode);
    }

    // Adds the numbered atlas regions of the given name; flipped frames are copied before flipping.
    public static com.badlogic.gdx.utils.a_2 loadFrames(com.badlogic.gdx.utils.a_2 frames, String tag, int frameCount, boolean flipped) {
        // A frameCount of 0 or less adds nothing and returns the list as it was given.
        int i = 0;
        if (!flipped) {
            while (i < frameCount) {
                frames.a(atlas.a(tag, i));
                i++;
            }
        } else {
            for (int j = 0; j < frameCount; j++) {
                // flipped is always true on this path, so every frame added here is a flipped
                // copy.
                ag sprite = new ag(atlas.a(tag, j));
                sprite.a(flipped, false);
                frames.a(sprite);
            }
        }
        // Returns the same list that was passed in, so calls can be chained.
        return frames;
    }
}
