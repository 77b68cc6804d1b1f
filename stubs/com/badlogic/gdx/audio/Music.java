// Stand-in for libGDX's Music under its long name: the short-named class b.a_2.
package com.badlogic.gdx.audio;

public class Music extends com.badlogic.gdx.b.a_2 {
}
