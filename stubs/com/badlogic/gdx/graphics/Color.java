// Stand-in for libGDX's Color under its long name: the short-named class b.
package com.badlogic.gdx.graphics;

public class Color extends b {
}
