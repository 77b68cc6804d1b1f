// Stand-in for libGDX's MapLayers: the map's layers, in file order.
package com.badlogic.gdx.maps;

import com.badlogic.gdx.utils.Array;
import java.util.Iterator;

public class MapLayers implements Iterable<MapLayer> {
    public final Array<MapLayer> layers = new Array<MapLayer>();

    @Override
    public Iterator<MapLayer> iterator() {
        return layers.iterator();
    }
}
