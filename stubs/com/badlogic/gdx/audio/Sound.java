// Stand-in for libGDX's Sound under its long name: the short-named class b.c.
package com.badlogic.gdx.audio;

public class Sound extends com.badlogic.gdx.b.c {
}
