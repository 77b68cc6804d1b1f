// Stand-in for libGDX's Android GL20: the renderer, whose calls draw nothing.
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.graphics.GL20;

import java.nio.Buffer;

final class AndroidGL20 implements GL20 {
    @Override
    public void glClearColor(float red, float green, float blue, float alpha) {
    }

    @Override
    public void glClear(int mask) {
    }

    @Override
    public void glPixelStorei(int pname, int param) {
    }

    @Override
    public void glReadPixels(int x, int y, int width, int height, int format, int type, Buffer pixels) {
    }
}
