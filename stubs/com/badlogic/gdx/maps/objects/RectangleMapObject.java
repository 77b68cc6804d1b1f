// Stand-in for libGDX's RectangleMapObject: its rectangle (y up).
package com.badlogic.gdx.maps.objects;

import com.badlogic.gdx.math.Rectangle;

public class RectangleMapObject {
    public final Rectangle rectangle = new Rectangle();
}
