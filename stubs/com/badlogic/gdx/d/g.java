// Stand-in for libGDX's MapObjects (short name d.g): the layer's objects in field a.
package com.badlogic.gdx.d;

import com.badlogic.gdx.utils.a_2;

public class g {
    public final a_2<com.badlogic.gdx.d.a.d> a = new a_2<com.badlogic.gdx.d.a.d>();
}
