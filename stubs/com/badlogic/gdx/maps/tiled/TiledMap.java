// Stand-in for libGDX's TiledMap: a map whose layers come from a .tmx file.
package com.badlogic.gdx.maps.tiled;

public class TiledMap extends com.badlogic.gdx.maps.Map {
}
