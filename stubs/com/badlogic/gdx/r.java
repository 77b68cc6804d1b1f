// Stand-in for libGDX's Screen (short name r): show, render, resize, pause, hide, resume, dispose.
package com.badlogic.gdx;

public interface r {
    void a();

    void a(float delta);

    void a(int width, int height);

    /** Pause: the game calls it by its long name only; no screen of the game's does anything on it. */
    default void pause() { }

    void b();

    void c();

    void d();
}
