/*
 * A background piece drawn at position, using the tiled map that mapIndex picks from
 * Assets.backgroundMaps.
 */
package com.torvelor.onigiriescape.entity;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.torvelor.onigiriescape.Assets;
import com.torvelor.onigiriescape.core.TileRenderer;

public final class Decoration {
  public Vector2 position = new Vector2();
  /**
   * Defaults to the first map; draw throws if the index falls outside the array.
   */
  public int mapIndex = 0;

  public final void draw(SpriteBatch batch, OrthographicCamera camera) {
    // layer must be a valid index into Assets.backgroundMaps.
    TileRenderer.drawTiles(position.x, position.y, Assets.backgroundMaps[mapIndex], batch, camera);
  }
}
