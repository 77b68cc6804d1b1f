/*
 * Holds the game's loaded assets in public static fields that any code can read. It also builds
 * looping animations from numbered regions of the shared texture atlas. createAnimation clears a
 * caller's scratch array, fills it through loadFrames and wraps it in an Animation, so atlas has
 * to be set before either helper runs. GameApp disposes assetManager and the two fonts when the
 * application ends.
 */
package com.torvelor.onigiriescape;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public final class Assets {
    public static TextureRegion yetiThrowSprite;
    public static TextureRegion iceSprite;
    public static com.badlogic.gdx.graphics.g2d.Animation bowlStandAnimation;
    public static com.badlogic.gdx.graphics.g2d.Animation bowlDanceAnimation;
    public static com.badlogic.gdx.graphics.g2d.Animation starAnimation;
    public static com.badlogic.gdx.maps.tiled.TiledMap[] trackMaps;
    public static com.badlogic.gdx.maps.tiled.TiledMap[] backgroundMaps;
    public static com.badlogic.gdx.maps.tiled.TiledMap minigameMap;
    public static com.badlogic.gdx.maps.tiled.TiledMap creditMap;
    public static TextureRegion[] numberSprites;
    public static TextureRegion[] bigNumberSprites;
    public static TextureRegion[] scoreNumberSprites;
    public static TextureRegion scoreboardSprite;
    public static TextureRegion newRecordSprite;
    public static TextureRegion closeSprite;
    public static TextureRegion[] medalSprites;
    public static TextureRegion tutorialSprite;
    public static TextureRegion titleSprite;
    public static TextureRegion playButtonSprite;
    public static TextureRegion rateSprite;
    public static TextureRegion rankSprite;
    public static TextureRegion achievementSprite;
    public static TextureRegion aboutSprite;
    public static TextureRegion cageMatchSprite;
    public static TextureRegion cageMatchBackdropSprite;
    public static TextureRegion cageBoardSprite;
    /**
     * Source of every frame that createAnimation and loadFrames look up; both dereference it, so
     * it must be non-null before either is called.
     */
    public static TextureAtlas atlas;
    public static TextureRegion cageMessageSprite;
    public static BitmapFont titleFont;
    public static BitmapFont bodyFont;
    public static Sound jumpSound;
    public static Sound hurtSound;
    public static Sound fallSound;
    public static Sound explodeSound;
    public static com.badlogic.gdx.audio.Music music;
    public static com.badlogic.gdx.audio.Music cageMusic;
    /**
     * Disposed by GameApp.dispose at shutdown, together with titleFont and bodyFont.
     */
    public static AssetManager assetManager;
    public static com.badlogic.gdx.graphics.g2d.Animation onigiriStandAnimation;
    public static com.badlogic.gdx.graphics.g2d.Animation onigiriJumpAnimation;
    public static com.badlogic.gdx.graphics.g2d.Animation onigiriRunAnimation;
    public static com.badlogic.gdx.graphics.g2d.Animation onigiriCryAnimation;
    public static com.badlogic.gdx.graphics.g2d.Animation onigiriFlyAnimation;
    public static com.badlogic.gdx.graphics.g2d.Animation onigiriDanceAnimation;
    public static com.badlogic.gdx.graphics.g2d.Animation onigiriSuperRunAnimation;
    public static TextureRegion onigiriShootSprite;
    public static com.badlogic.gdx.graphics.g2d.Animation flyingKnifeAnimation;
    public static com.badlogic.gdx.graphics.g2d.Animation tofuAnimation;
    public static TextureRegion spikeSprite;
    public static TextureRegion tofuShootSprite;
    public static TextureRegion clashSprite;
    public static TextureRegion cliffRightSprite;
    public static TextureRegion cliffLeftSprite;
    public static TextureRegion brickSprite;
    public static com.badlogic.gdx.graphics.g2d.Animation kamehamehaBeginAnimation;
    public static com.badlogic.gdx.graphics.g2d.Animation kamehamehaBeginMirroredAnimation;
    public static TextureRegion kamehamehaMiddleSprite;
    public static TextureRegion explodeSprite;
    public static TextureRegion ashSprite;
    public static com.badlogic.gdx.graphics.g2d.Animation puddingAnimation;
    public static TextureRegion puddingJumpSprite;
    public static com.badlogic.gdx.graphics.g2d.Animation yetiAnimation;
    public static TextureRegion yetiLiftSprite;

    /**
     * Builds a looping animation from the unflipped regions of tag with indices 0 up to frameCount
     * - 1, each shown for frameDuration seconds; for example frameCount 3 and frameDuration 0.1
     * give three frames that cycle every 0.3 seconds.
     */
    public static com.badlogic.gdx.graphics.g2d.Animation createAnimation(com.badlogic.gdx.utils.Array frames, String tag, int frameCount, float frameDuration) {
        com.badlogic.gdx.graphics.g2d.Animation.PlayMode mode = com.badlogic.gdx.graphics.g2d.Animation.PlayMode.LOOP;
        // Clearing first lets one scratch array be reused across calls; without it, frames from an
        // earlier animation would sit in front of the new ones.
        frames.clear();
        loadFrames(frames, tag, frameCount, false);
        return new com.badlogic.gdx.graphics.g2d.Animation(frameDuration, frames, mode);
    }

    // Adds the numbered atlas regions of the given name; flipped frames are copied before flipping.
    public static com.badlogic.gdx.utils.Array loadFrames(com.badlogic.gdx.utils.Array frames, String tag, int frameCount, boolean flipped) {
        int i = 0;
        // The unflipped branch adds the atlas's own region objects, so any later change to one of
        // them shows in every animation that uses it.
        if (!flipped) {
            while (i < frameCount) {
                frames.add(atlas.findRegion(tag, i));
                i++;
            }
        } else {
            for (int j = 0; j < frameCount; j++) {
                // A fresh region is made per frame so that flipping it leaves the shared atlas
                // entry untouched; flipped is always true in this branch, so each copy is mirrored
                // horizontally only.
                TextureRegion sprite = new TextureRegion(atlas.findRegion(tag, j));
                sprite.flip(flipped, false);
                frames.add(sprite);
            }
        }
        // Frames are appended, never cleared, and the same array is returned; a frameCount of zero
        // or less adds nothing.
        return frames;
    }
}
