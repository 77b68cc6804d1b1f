// Stand-in for libGDX's MapLayer: name, opacity, visibility and objects.
package com.badlogic.gdx.maps;

public class MapLayer {
    public String name = "";
    public float opacity = 1;
    public boolean visible = true;
    public final MapObjects objects = new MapObjects();
}
