// Stand-in for libGDX's Sound (short name b.c): a() plays it, which here makes no sound.
package com.badlogic.gdx.b;

public class c {
    public void a() {
    }
}
