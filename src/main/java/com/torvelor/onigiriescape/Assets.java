package com.torvelor.onigiriescape;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * Resources are held as static fields shared by every screen. Each stays null until something
 * assigns it, so code reading these fields must run after loading.
 */
public final class Assets {
    public static TextureRegion titleSprite;
    public static TextureRegion logoSprite;
    public static com.badlogic.gdx.graphics.g2d.Animation walkAnimation;
    public static com.badlogic.gdx.graphics.g2d.Animation jumpAnimation;
    public static com.badlogic.gdx.graphics.g2d.Animation idleAnimation;
    public static com.badlogic.gdx.maps.tiled.TiledMap[] backgroundLayers;
    public static com.badlogic.gdx.maps.tiled.TiledMap[] foregroundLayers;
    public static com.badlogic.gdx.maps.tiled.TiledMap backgroundLayer;
    public static com.badlogic.gdx.maps.tiled.TiledMap foregroundLayer;
    public static TextureRegion[] cloudSprites;
    public static TextureRegion[] bushSprites;
    public static TextureRegion[] treeSprites;
    public static TextureRegion cloudSprite;
    public static TextureRegion bushSprite;
    public static TextureRegion treeSprite;
    public static TextureRegion[] groundSprites;
    public static TextureRegion sunSprite;
    public static TextureRegion titleBanner;
    public static TextureRegion hillSprite;
    public static TextureRegion rockSprite;
    public static TextureRegion flowerSprite;
    public static TextureRegion leafSprite;
    public static TextureRegion fenceSprite;
    public static TextureRegion signSprite;
    public static TextureRegion rockLayerSprite;
    public static TextureRegion gateSprite;
    public static TextureAtlas atlas;
    public static TextureRegion doorSprite;
    public static BitmapFont titleFont;
    public static BitmapFont bodyFont;
    public static Sound clickSound;
    public static Sound hitSound;
    public static Sound jumpSound;
    public static Sound musicTrack;
    public static com.badlogic.gdx.audio.Music buttonSound;
    public static com.badlogic.gdx.audio.Music pickupSound;
    public static AssetManager warehouse;
    public static com.badlogic.gdx.graphics.g2d.Animation bunnyAnimation;
    public static com.badlogic.gdx.graphics.g2d.Animation fishAnimation;
    public static com.badlogic.gdx.graphics.g2d.Animation birdAnimation;
    public static com.badlogic.gdx.graphics.g2d.Animation catAnimation;
    public static com.badlogic.gdx.graphics.g2d.Animation dogAnimation;
    public static com.badlogic.gdx.graphics.g2d.Animation ratAnimation;
    public static com.badlogic.gdx.graphics.g2d.Animation snakeAnimation;
    public static TextureRegion cageSprite;
    public static com.badlogic.gdx.graphics.g2d.Animation cageAnimation;
    public static com.badlogic.gdx.graphics.g2d.Animation lockAnimation;
    public static TextureRegion keySprite;
    public static TextureRegion heartSprite;
    public static TextureRegion starSprite;
    public static TextureRegion coinSprite;
    public static TextureRegion gemSprite;
    public static TextureRegion bombSprite;
    public static com.badlogic.gdx.graphics.g2d.Animation ropeAnimation;
    public static com.badlogic.gdx.graphics.g2d.Animation bridgeAnimation;
    public static TextureRegion pawSprite;
    public static TextureRegion boneSprite;
    public static TextureRegion ballSprite;
    public static com.badlogic.gdx.graphics.g2d.Animation netAnimation;
    public static TextureRegion trapSprite;
    public static com.badlogic.gdx.graphics.g2d.Animation spikeAnimation;
    public static TextureRegion crateSprite;

    /**
     * Builds a looping animation from frames 0 to frameCount - 1 of tag, each lasting
     * frameDuration. For example, 4 frames at 0.1 make one loop of 0.4.
     */
    public static com.badlogic.gdx.graphics.g2d.Animation createAnimation(com.badlogic.gdx.utils.Array frames, String tag, int frameCount, float frameDuration) {
        com.badlogic.gdx.graphics.g2d.Animation.PlayMode mode = com.badlogic.gdx.graphics.g2d.Animation.PlayMode.LOOP;
        frames.clear();
        // The unflipped path adds frames without making copies, unlike the flipped path.
        loadFrames(frames, tag, frameCount, false);
        return new com.badlogic.gdx.graphics.g2d.Animation(frameDuration, frames, mode);
    }

    // Adds the numbered atlas regions of the given name; flipped frames are copied before flipping.
    public static com.badlogic.gdx.utils.Array loadFrames(com.badlogic.gdx.utils.Array frames, String tag, int frameCount, boolean flipped) {
        // A frameCount of 0 or less adds nothing and returns the list as it was given.
        int i = 0;
        if (!flipped) {
            while (i < frameCount) {
                frames.add(atlas.findRegion(tag, i));
                i++;
            }
        } else {
            for (int j = 0; j < frameCount; j++) {
                // flipped is always true on this path, so every frame added here is a flipped
                // copy.
                TextureRegion sprite = new TextureRegion(atlas.findRegion(tag, j));
                sprite.flip(flipped, false);
                frames.add(sprite);
            }
        }
        // Returns the same list that was passed in, so calls can be chained.
        return frames;
    }
}
