// Stand-in for libGDX's SpriteBatch: keeps its vertices, texture and begin/end state; draws no pixels.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Color;

public class SpriteBatch {
    /** Quads of four vertices of x, y, packed colour, u, v. */
    public final float[] vertices = new float[1000 * 20];
    /** Where the next vertex goes in a. */
    public int idx;
    public Texture lastTexture;
    public boolean drawing;
    /** The transform matrix (column-major 4x4). */
    public final float[] transformMatrix = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};
    public boolean blendingDisabled;
    public float color = Color.toFloatBits(1, 1, 1, 1);
    public final Color tempColor = new Color();

    public SpriteBatch() {
        Color.rgba8888ToColor(tempColor, 0xffffffff);
    }

    public void begin() {
        if (drawing) throw new IllegalStateException("SpriteBatch.end must be called before begin.");
        drawing = true;
    }

    public void end() {
        if (!drawing) throw new IllegalStateException("SpriteBatch.begin must be called before end.");
        if (idx > 0) flush();
        lastTexture = null;
        drawing = false;
    }

    /** Hands the vertices to the renderer, which here draws nothing, and starts over. */
    public void flush() {
        idx = 0;
    }

    /** The renderer draws nothing, so only the flush a new matrix needs is left. */
    public void setProjectionMatrix(float[] matrix) {
        if (drawing) flush();
    }

    /** Flushes and draws with another texture from now on. */
    public void switchTexture(Texture texture) {
        flush();
        lastTexture = texture;
    }

    /** Draws the region at its own size with its lower left corner at x, y. */
    public void draw(TextureRegion region, float x, float y) {
        if (!drawing) throw new IllegalStateException("SpriteBatch.begin must be called before draw.");
        if (region.texture != lastTexture) switchTexture(region.texture);
        else if (idx == vertices.length) flush();
        float x2 = x + region.regionWidth, y2 = y + region.regionHeight;
        float[] quad = {x, y, color, region.u, region.v2, x, y2, color, region.u, region.v,
                x2, y2, color, region.u2, region.v, x2, y, color, region.u2, region.v2};
        System.arraycopy(quad, 0, vertices, idx, 20);
        idx += 20;
    }

    public void draw(Texture texture, float[] vertices, int offset, int count) {
        if (!drawing) throw new IllegalStateException("SpriteBatch.begin must be called before draw.");
        if (texture != lastTexture) switchTexture(texture);
        while (count > 0) {
            if (idx == this.vertices.length) flush();
            int copy = Math.min(this.vertices.length - idx, count);
            System.arraycopy(vertices, offset, this.vertices, idx, copy);
            idx += copy;
            offset += copy;
            count -= copy;
        }
    }

    public void dispose() {
    }
}
