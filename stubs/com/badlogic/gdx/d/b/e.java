// Stand-in for libGDX's TiledMapTileLayer.Cell (short name d.b.e): tile a, flips b (x) and c (y), quarter turns d.
package com.badlogic.gdx.d.b;

public class e {
    public b a;
    public boolean b, c;
    /** Counter-clockwise quarter turns, 0 to 3. */
    public int d;
}
