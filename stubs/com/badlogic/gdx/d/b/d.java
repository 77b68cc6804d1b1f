// Stand-in for libGDX's TiledMapTileLayer (short name d.b.d): f by g cells of h by i pixels, row 0 at the bottom.
package com.badlogic.gdx.d.b;

public class d extends com.badlogic.gdx.d.d {
    public final int f, g, h, i;
    private final e[] cells;

    public d(int width, int height, int tileWidth, int tileHeight) {
        f = width;
        g = height;
        h = tileWidth;
        i = tileHeight;
        cells = new e[width * height];
    }

    /** The cell at column x, row y, or null when empty or outside the layer. */
    public e a(int x, int y) {
        return x < 0 || x >= f || y < 0 || y >= g ? null : cells[y * f + x];
    }

    public void a(int x, int y, e cell) {
        cells[y * f + x] = cell;
    }
}
