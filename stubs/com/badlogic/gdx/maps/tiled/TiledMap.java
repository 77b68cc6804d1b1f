// Stand-in for libGDX's TiledMap under its long name: the short-named class d.b.a_2.
package com.badlogic.gdx.maps.tiled;

public class TiledMap extends com.badlogic.gdx.d.b.a_2 {
}
