/*
 * Runner body advanced by update: horizontal speed grows by acceleration per second under a cap
 * that rises with GameState.runDistance, while a fixed downward step is added to vertical speed on
 * every call. interpolate blends previousPosition toward position by alpha into renderPosition,
 * for drawing between updates.
 */
package com.torvelor.onigiriescape.entity;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.torvelor.onigiriescape.core.GameState;

public final class Player {
  public Vector2 position = new Vector2();
  public Vector2 previousPosition = new Vector2();
  public Vector2 renderPosition = new Vector2();
  public Vector2 velocity = new Vector2();
  public int state = 3;
  public float timer = 0f;
  public Rectangle hitbox = new Rectangle();
  public boolean boosting = false;
  public float acceleration = 64f;

  public final void resetBoost() {
    boosting = false;
    acceleration = 64f;
  }

  public final void interpolate(float alpha) {
    renderPosition.x = GameState.lerp(
            previousPosition.x, position.x, alpha);
    renderPosition.y = GameState.lerp(
            previousPosition.y, position.y, alpha);
  }

  public final void setRunning() {
    state = 1;
    hitbox.set(4f, 0f, 11f, 14f);
  }

  public final void update(float delta) {
    velocity.x += acceleration * delta;

    // limit horizontal speed by run distance
    float offset = ((int) (0.005f * GameState.runDistance)) <= 8 ? (int) (0.005f * GameState.runDistance) : 8;
    velocity.x = MathUtils.clamp(velocity.x, 0f, 176f + (boosting ? 12 : offset) * 16f);
    // Gravity is not scaled by delta, so it is a per-call change; vertical speed is then held
    // within ±304.
    velocity.y += -18f;
    velocity.y = MathUtils.clamp(velocity.y, -304f, 304f);

    position.x += velocity.x * delta;
    position.y += velocity.y * delta;
  }
}
