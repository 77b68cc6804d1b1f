// Stand-in for libGDX's TiledMapTileLayer and its Cell: width by height cells of tileWidth by tileHeight pixels, row 0 at the bottom.
package com.badlogic.gdx.maps.tiled;

public class TiledMapTileLayer extends com.badlogic.gdx.maps.MapLayer {
    public final int width, height, tileWidth, tileHeight;
    private final Cell[] cells;

    public TiledMapTileLayer(int width, int height, int tileWidth, int tileHeight) {
        this.width = width;
        this.height = height;
        this.tileWidth = tileWidth;
        this.tileHeight = tileHeight;
        cells = new Cell[width * height];
    }

    /** The cell at column x, row y, or null when empty or outside the layer. */
    public Cell getCell(int x, int y) {
        return x < 0 || x >= width || y < 0 || y >= height ? null : cells[y * width + x];
    }

    public void setCell(int x, int y, Cell cell) {
        cells[y * width + x] = cell;
    }

    /** A tile, its flips and its quarter turns. */
    public static class Cell {
        public TiledMapTile tile;
        public boolean flipHorizontally, flipVertically;
        /** Counter-clockwise quarter turns, 0 to 3. */
        public int rotation;
    }
}
