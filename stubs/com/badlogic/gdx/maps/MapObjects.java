// Stand-in for libGDX's MapObjects: the layer's objects.
package com.badlogic.gdx.maps;

import com.badlogic.gdx.utils.Array;

public class MapObjects {
    public final Array<com.badlogic.gdx.maps.objects.RectangleMapObject> objects = new Array<com.badlogic.gdx.maps.objects.RectangleMapObject>();
}
