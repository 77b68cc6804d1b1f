// Stand-in for libGDX's MapLayer (short name d.d): name a, opacity b, visible c, objects d.
package com.badlogic.gdx.d;

public class d {
    public String a = "";
    public float b = 1;
    public boolean c = true;
    public final g d = new g();
}
