// Stand-in for libGDX's MapProperties: a tile's properties.
package com.badlogic.gdx.maps;

import com.badlogic.gdx.utils.ObjectMap;

public class MapProperties {
    public final ObjectMap properties = new ObjectMap();
}
