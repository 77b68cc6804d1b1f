// Stand-in for libGDX's MapProperties: a tile's properties, held in field a.
package com.badlogic.gdx.d;

import com.badlogic.gdx.utils.ObjectMap;

public class MapProperties {
    public final ObjectMap a = new ObjectMap();
}
