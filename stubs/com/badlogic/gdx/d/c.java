// Stand-in for libGDX's Map (short name d.c): field a, its layers.
package com.badlogic.gdx.d;

public class c {
    public final MapLayers a = new MapLayers();
}
