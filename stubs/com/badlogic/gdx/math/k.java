// Stand-in for libGDX's Vector2 (short name k): a point with fields d (x) and e (y).
package com.badlogic.gdx.math;

public class k {
    public float d, e;
}
