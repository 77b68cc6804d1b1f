// Stand-in for libGDX's Vector2: a point with fields x and y.
package com.badlogic.gdx.math;

public class Vector2 {
    public float x, y;
}
