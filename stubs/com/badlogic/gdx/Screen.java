// Stand-in for libGDX's Screen: the long names, each passed on to r's short one and back.
package com.badlogic.gdx;

public interface Screen extends r {
    default void show() { a(); }

    default void render(float delta) { a(delta); }

    default void resize(int width, int height) { a(width, height); }

    default void resume() { c(); }

    default void hide() { b(); }

    default void dispose() { d(); }

    @Override
    default void a() { show(); }

    @Override
    default void a(float delta) { render(delta); }

    @Override
    default void a(int width, int height) { resize(width, height); }

    @Override
    default void b() { hide(); }

    @Override
    default void c() { resume(); }

    @Override
    default void d() { dispose(); }
}
