// Stand-in for libGDX's TiledMapTile: its texture region and its properties.
package com.badlogic.gdx.maps.tiled;

import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A class in this stub; libGDX's TiledMapTile is an interface.
 */
public class TiledMapTile {
    private final TextureRegion region;
    private final MapProperties properties = new MapProperties();

    public TiledMapTile(TextureRegion region) {
        this.region = region;
    }

    public TextureRegion getTextureRegion() {
        return region;
    }

    public MapProperties getProperties() {
        return properties;
    }
}
