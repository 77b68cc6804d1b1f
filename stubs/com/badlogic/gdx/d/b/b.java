// Stand-in for libGDX's TiledMapTile (short name d.b.b): a() its region, b() its properties.
package com.badlogic.gdx.d.b;

import com.badlogic.gdx.d.MapProperties;
import com.badlogic.gdx.graphics.g2d.ag;

public class b {
    private final ag region;
    private final MapProperties properties = new MapProperties();

    public b(ag region) {
        this.region = region;
    }

    public ag a() {
        return region;
    }

    public MapProperties b() {
        return properties;
    }
}
