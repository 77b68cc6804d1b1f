// Stand-in for libGDX's RectangleMapObject (short name d.a.d): field d, its rectangle (y up).
package com.badlogic.gdx.d.a;

import com.badlogic.gdx.math.j;

public class d {
    public final j d = new j();
}
