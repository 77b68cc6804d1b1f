// Stand-in for libGDX's BitmapFont (short name e): keeps its colour and, being plain, draws nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.b;

public class e {
    private final b color = new b();

    public e(FileHandle fontFile, ag region) {
    }

    public void setColor(b color) {
        this.color.u = color.u;
        this.color.v = color.v;
        this.color.w = color.w;
        this.color.x = color.x;
    }

    public void draw(SpriteBatch batch, CharSequence text, float x, float y) {
    }

    public void b() {
    }
}
