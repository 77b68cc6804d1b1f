// Stand-in for libGDX's Pixmap: RGBA8888 pixels in a direct buffer, with a scaled (nearest neighbour) copy.
package com.badlogic.gdx.graphics;

import java.nio.ByteBuffer;

public class Pixmap {
    public enum Format { RGBA8888 }

    private final int width, height;
    private final Format format;
    private final ByteBuffer pixels;

    public Pixmap(int width, int height, Format format) {
        this.width = width;
        this.height = height;
        this.format = format;
        this.pixels = ByteBuffer.allocateDirect(width * height * 4);
    }

    public ByteBuffer getPixels() {
        return pixels;
    }

    public Format getFormat() {
        return format;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void drawPixmap(Pixmap src, int srcX, int srcY, int srcWidth, int srcHeight,
            int dstX, int dstY, int dstWidth, int dstHeight) {
        for (int y = 0; y < dstHeight; y++) {
            int ty = dstY + y, sy = srcY + y * srcHeight / dstHeight;
            if (ty < 0 || ty >= height || sy < 0 || sy >= src.height) continue;
            for (int x = 0; x < dstWidth; x++) {
                int tx = dstX + x, sx = srcX + x * srcWidth / dstWidth;
                if (tx < 0 || tx >= width || sx < 0 || sx >= src.width) continue;
                // Writes pixels as they are, without libGDX's default source-over blending.
                pixels.putInt((ty * width + tx) * 4, src.pixels.getInt((sy * src.width + sx) * 4));
            }
        }
    }

    /**
     * Frees nothing, unlike libGDX, which releases the native pixels.
     */
    public void dispose() {
    }
}
