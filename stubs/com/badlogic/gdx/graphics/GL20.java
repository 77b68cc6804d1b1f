// Stand-in for libGDX's GL20: the constants and calls this game uses.
package com.badlogic.gdx.graphics;

import java.nio.Buffer;

public interface GL20 {
    int GL_COLOR_BUFFER_BIT = 0x4000;
    int GL_PACK_ALIGNMENT = 0x0D05;
    int GL_RGBA = 0x1908;
    int GL_UNSIGNED_BYTE = 0x1401;

    void glClearColor(float red, float green, float blue, float alpha);

    void glClear(int mask);

    void glPixelStorei(int pname, int param);

    void glReadPixels(int x, int y, int width, int height, int format, int type, Buffer pixels);
}
