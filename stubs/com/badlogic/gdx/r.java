// Stand-in for libGDX's Screen (short name r): show, render, resize, hide, resume, dispose.
package com.badlogic.gdx;

public interface r {
    void a();

    void a(float delta);

    void a(int width, int height);

    void b();

    void c();

    void d();
}
