// Stand-in for libGDX's Vector2 under its long name: the short-named class k.
package com.badlogic.gdx.math;

public class Vector2 extends k {
}
