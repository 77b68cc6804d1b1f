// Stand-in for libGDX's TextureAtlas under its long name: the short-named class z.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;

public class TextureAtlas extends z {
    public TextureAtlas(FileHandle packFile) {
        super(packFile);
    }
}
