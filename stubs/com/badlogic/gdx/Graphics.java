// Stand-in for libGDX's Graphics: the game view's size in pixels and the frame's delta time.
package com.badlogic.gdx;

public interface Graphics {
    int getWidth();

    int getHeight();

    float getDeltaTime();
}
