/*
 * Draws the tile layers of a tiled map through a sprite batch, one textured quad per non-empty
 * cell inside the camera's visible area. drawTiles first works out the visible world rectangle.
 * For each visible tile layer it turns that rectangle into a range of columns and rows. For each
 * cell in range it fills a shared 20-float vertex buffer and hands it to the batch, with the layer
 * opacity, cell flips and quarter-turn rotation applied to colour and texture coordinates. The
 * batch must already be drawing, and both static scratch fields are overwritten on every call.
 */
package com.torvelor.onigiriescape.core;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.NumberUtils;

public final class TileRenderer {
    /**
     * Scratch quad of 4 vertices times 5 floats (x, y, packed colour, u, v), refilled for each
     * tile before it is drawn.
     */
    private static float[] vertices = new float[20];
    private static Rectangle viewRect = new Rectangle();

    // Draws the tiles of every visible tile layer that fall inside the camera's view.
    public static void drawTiles(float originX, float originY, com.badlogic.gdx.maps.tiled.TiledMap layers, SpriteBatch batch, OrthographicCamera camera) {
        // The camera position is the centre of the view, so half the zoomed size is subtracted; a
        // 266.67 by 160 viewport at zoom 1 centred on (200, 80) gives a view starting at x 66.67,
        // y 0.
        float viewWidth = camera.viewportWidth * camera.zoom;
        float viewHeight = camera.viewportHeight * camera.zoom;
        float left = camera.position.x - viewWidth * 0.5F;
        float bottom = camera.position.y - viewHeight * 0.5F;
        viewRect.set(left, bottom, viewWidth, viewHeight);

        for (com.badlogic.gdx.maps.MapLayer mapLayer : layers.layers) {
            com.badlogic.gdx.maps.MapLayer layer = mapLayer;
            if (layer.visible && layer instanceof com.badlogic.gdx.maps.tiled.TiledMapTileLayer) {
                com.badlogic.gdx.maps.tiled.TiledMapTileLayer tileLayer = (com.badlogic.gdx.maps.tiled.TiledMapTileLayer) layer;
                // Batch colour with the layer's opacity applied to alpha.
                int colorBits = NumberUtils.floatToRawIntBits(batch.color);
                com.badlogic.gdx.graphics.Color color = batch.tempColor;
                // batch.color is a packed float with red in the lowest byte and alpha in the
                // highest; its raw bits are split back into 0..1 channels stored in the batch's
                // tempColor.
                color.r = (colorBits & 0xff) / 255.0F;
                color.g = (colorBits >>> 8 & 0xff) / 255.0F;
                color.b = (colorBits >>> 16 & 0xff) / 255.0F;
                color.a = (colorBits >>> 24 & 0xff) / 255.0F;
                // Only alpha is scaled: a batch alpha of 1 and a layer opacity of 0.5 draw the
                // layer at half alpha.
                float packedColor = com.badlogic.gdx.graphics.Color.toFloatBits(color.r, color.g, color.b, color.a * tileLayer.opacity);
                int layerWidth = tileLayer.width;
                int layerHeight = tileLayer.height;
                float tileWidth = 1.0F * tileLayer.tileWidth;
                float tileHeight = 1.0F * tileLayer.tileHeight;

                // Column range, with start inclusive and end exclusive: with 16-unit tiles,
                // originX 0 and the view above, startX = 4 and endX = (66.67 + 266.67 + 16) / 16 =
                // 21.8, truncated to 21, then both are clamped to the layer; the extra tile width
                // keeps the partly visible right column. Rows use the same formula on y.
                int startX = Math.max(0, (int) ((viewRect.x - originX) / tileWidth));
                int endX = Math.min(layerWidth, (int) ((viewRect.x - originX + viewRect.width + tileWidth) / tileWidth));
                int startY = Math.max(0, (int) ((viewRect.y - originY) / tileHeight));
                int endY = Math.min(layerHeight, (int) ((viewRect.y - originY + viewRect.height + tileHeight) / tileHeight));

                // Drawing starts at the world corner of the first visible cell; rows then run
                // upward from originY, so row 0 is the bottom one.
                float drawX = originX + (startX * tileWidth);
                float drawY = originY + (startY * tileHeight);

                for (int row = startY; row < endY; row++) {
                    float x = drawX;

                    for (int xi = startX; xi < endX; xi++) {
                        com.badlogic.gdx.maps.tiled.TiledMapTileLayer.Cell cell = tileLayer.getCell(xi, row);
                        // Empty cells still advance x so that later tiles stay in their own
                        // column.
                        if (cell == null) {
                            x += tileWidth;
                        } else {
                            com.badlogic.gdx.maps.tiled.TiledMapTile tile = cell.tile;
                            if (tile != null) {
                                boolean flipX = cell.flipHorizontally;
                                boolean flipY = cell.flipVertically;
                                int rotation = cell.rotation;
                                TextureRegion sprite = tile.getTextureRegion();
                                // The quad size comes from the region's pixel size at one unit per
                                // pixel, while the step between cells is the layer's tile size, so
                                // a region larger than a tile overlaps its neighbours.
                                float x2 = x + sprite.regionWidth * 1.0F;
                                float y2 = drawY + sprite.regionHeight * 1.0F;
                                // v2 goes at the bottom and v at the top because texture v grows
                                // downward; the corners are then bottom-left, top-left, top-right,
                                // bottom-right.
                                float u0 = sprite.u;
                                float v0 = sprite.v2;
                                float u1 = sprite.u2;
                                float v1 = sprite.v;
                                // Four vertices of x, y, colour, u, v each.
                                vertices[0] = x;
                                vertices[1] = drawY;
                                vertices[2] = packedColor;
                                vertices[3] = u0;
                                vertices[4] = v0;
                                vertices[5] = x;
                                vertices[6] = y2;
                                vertices[7] = packedColor;
                                vertices[8] = u0;
                                vertices[9] = v1;
                                vertices[10] = x2;
                                vertices[11] = y2;
                                vertices[12] = packedColor;
                                vertices[13] = u1;
                                vertices[14] = v1;
                                vertices[15] = x2;
                                vertices[16] = drawY;
                                vertices[17] = packedColor;
                                vertices[18] = u1;
                                vertices[19] = v0;

                                // Swapping u between diagonal corners mirrors the image left to
                                // right.
                                if (flipX) {
                                    float tmp = vertices[3];
                                    vertices[3] = vertices[13];
                                    vertices[13] = tmp;
                                    tmp = vertices[8];
                                    vertices[8] = vertices[18];
                                    vertices[18] = tmp;
                                }
                                // Swapping v the same way mirrors it top to bottom.
                                if (flipY) {
                                    float tmp = vertices[4];
                                    vertices[4] = vertices[14];
                                    vertices[14] = tmp;
                                    tmp = vertices[9];
                                    vertices[9] = vertices[19];
                                    vertices[19] = tmp;
                                }
                                // Rotation in quarter turns, done by rotating the texture coordinates.
                                if (rotation != 0) {
                                    // Applied after the flips, so it turns the already mirrored
                                    // coordinates; values other than 1 to 3 leave them as they
                                    // are.
                                    float tmp;
                                    switch (rotation) {
                                        // Each corner takes the coordinates of the next corner in
                                        // order, so the image's top-left lands at the bottom-left:
                                        // a quarter turn counter-clockwise.
                                        case 1:
                                            tmp = vertices[4];
                                            vertices[4] = vertices[9];
                                            vertices[9] = vertices[14];
                                            vertices[14] = vertices[19];
                                            vertices[19] = tmp;
                                            tmp = vertices[3];
                                            vertices[3] = vertices[8];
                                            vertices[8] = vertices[13];
                                            vertices[13] = vertices[18];
                                            vertices[18] = tmp;
                                            break;
                                        // Both diagonal swaps at once give a half turn.
                                        case 2:
                                            tmp = vertices[3];
                                            vertices[3] = vertices[13];
                                            vertices[13] = tmp;
                                            tmp = vertices[8];
                                            vertices[8] = vertices[18];
                                            vertices[18] = tmp;
                                            tmp = vertices[4];
                                            vertices[4] = vertices[14];
                                            vertices[14] = tmp;
                                            tmp = vertices[9];
                                            vertices[9] = vertices[19];
                                            vertices[19] = tmp;
                                            break;
                                        // The reverse cycle, with each corner taking the previous
                                        // corner's coordinates: a quarter turn clockwise.
                                        case 3:
                                            tmp = vertices[4];
                                            vertices[4] = vertices[19];
                                            vertices[19] = vertices[14];
                                            vertices[14] = vertices[9];
                                            vertices[9] = tmp;
                                            tmp = vertices[3];
                                            vertices[3] = vertices[18];
                                            vertices[18] = vertices[13];
                                            vertices[13] = vertices[8];
                                            vertices[8] = tmp;
                                            break;
                                    }
                                }

                                // Sends one quad of 20 floats; the batch must already be between
                                // begin and end.
                                batch.draw(sprite.texture, vertices, 0, 20);
                            }
                            x += tileWidth;
                        }
                    }
                    drawY += tileHeight;
                }
            }
        }
    }
}
