// Stand-in for libGDX's Map: its layers.
package com.badlogic.gdx.maps;

public class Map {
    public final MapLayers layers = new MapLayers();
}
