// Stand-in for libGDX's MapLayers: the map's layers in field a, in file order.
package com.badlogic.gdx.d;

import com.badlogic.gdx.utils.a_2;
import java.util.Iterator;

public class MapLayers implements Iterable<d> {
    public final a_2<d> a = new a_2<d>();

    @Override
    public Iterator<d> iterator() {
        return a.iterator();
    }
}
