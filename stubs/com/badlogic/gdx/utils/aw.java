// Stand-in for libGDX's Pool.Poolable (short name aw): a() resets the object when it is freed.
package com.badlogic.gdx.utils;

public interface aw {
    void a();
}
