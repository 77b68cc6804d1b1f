package com.torvelor.onigiriescape.entity;

import com.torvelor.onigiriescape.Assets;

/**
 * Cell with a position and the index of its background texture.
 */
public final class TrackSegment {
  public float posX;
  public float posY;
  public int mapIndex = 0;

  public int obstacleCount = 0;

  /**
   * frame must be a valid index into Assets.trackMaps.
   */
  public final com.badlogic.gdx.maps.tiled.TiledMap getMap() {
    return Assets.trackMaps[mapIndex];
  }
}
