// Stand-in for libGDX's TextureRegion: texture, corners (u, v, u2, v2) and size.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public class TextureRegion {
    public Texture texture;
    public float u, v, u2, v2;
    public int regionWidth, regionHeight;

    /** The area x, y, width, height (pixels, y down) of the texture. */
    public TextureRegion(Texture texture, int x, int y, int width, int height) {
        this.texture = texture;
        u = (float) x / texture.getWidth();
        v = (float) y / texture.getHeight();
        u2 = (float) (x + width) / texture.getWidth();
        v2 = (float) (y + height) / texture.getHeight();
        regionWidth = width;
        regionHeight = height;
    }

    public TextureRegion(TextureRegion region) {
        texture = region.texture;
        u = region.u;
        v = region.v;
        u2 = region.u2;
        v2 = region.v2;
        regionWidth = region.regionWidth;
        regionHeight = region.regionHeight;
    }

    public void flip(boolean x, boolean y) {
        if (x) {
            float u = this.u;
            this.u = u2;
            u2 = u;
        }
        if (y) {
            float v = this.v;
            this.v = v2;
            v2 = v;
        }
    }
}
