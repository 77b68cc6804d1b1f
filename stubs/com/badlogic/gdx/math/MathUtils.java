// Stand-in for libGDX's MathUtils under its long name: the short-named class d.
package com.badlogic.gdx.math;

public class MathUtils extends d {
}
