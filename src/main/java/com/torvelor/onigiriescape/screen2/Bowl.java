package com.torvelor.onigiriescape.screen2;

/**
 * Board-local centre, the spiral's angle and radius, the next waypoint and the speed toward it.
 */
final class Bowl {
    public float x, y, radius, angle, targetX, targetY, velocityX, velocityY;
}
