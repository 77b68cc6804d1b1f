// Stand-in for libGDX's Array under its long name: the short-named class a_2.
package com.badlogic.gdx.utils;

public class Array<T> extends a_2<T> {
}
