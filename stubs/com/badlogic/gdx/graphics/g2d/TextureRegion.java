// Stand-in for libGDX's TextureRegion under its long name: the short-named class ag.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public class TextureRegion extends ag {
    public TextureRegion(Texture texture, int x, int y, int width, int height) {
        super(texture, x, y, width, height);
    }

    public TextureRegion(ag region) {
        super(region);
    }
}
