// Stand-in for libGDX's BitmapFont: keeps its colour and, being plain, draws nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;

public class BitmapFont {
    private final Color color = new Color();

    public BitmapFont(FileHandle fontFile, TextureRegion region) {
    }

    public void setColor(Color color) {
        this.color.r = color.r;
        this.color.g = color.g;
        this.color.b = color.b;
        this.color.a = color.a;
    }

    public void draw(SpriteBatch batch, CharSequence text, float x, float y) {
    }

    public void dispose() {
    }
}
