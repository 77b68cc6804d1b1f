// Stand-in for libGDX's BitmapFont under its long name: the short-named class e.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;

public class BitmapFont extends e {
    public BitmapFont(FileHandle fontFile, ag region) {
        super(fontFile, region);
    }
}
