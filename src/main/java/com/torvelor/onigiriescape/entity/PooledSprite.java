/*
 * Pooled record of a sprite's position, animation, time and type on a TrackSegment; reset clears
 * only animation, so the other fields keep their old values when the object is reused.
 */
package com.torvelor.onigiriescape.entity;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pool;

public final class PooledSprite implements Pool.Poolable {
  public Vector2 position = new Vector2();
  public TrackSegment segment;
  public com.badlogic.gdx.graphics.g2d.Animation animation;
  public Rectangle bounds = new Rectangle(2f, 2f, 12f, 12f);
  public float time = 0f;
  public int type;

  @Override
  public final void reset() {
    animation = null;
  }
}
