// Stand-in for libGDX's Screen: show, render, resize, pause, hide, resume, dispose.
package com.badlogic.gdx;

public interface Screen {
    void show();

    void render(float delta);

    void resize(int width, int height);

    /** No screen of the game's does anything on pause. */
    default void pause() { }

    void hide();

    void resume();

    void dispose();
}
