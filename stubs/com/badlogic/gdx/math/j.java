// Stand-in for libGDX's Rectangle under its short name j: the class Rectangle.
package com.badlogic.gdx.math;

public class j extends Rectangle {
    public j() {
    }

    public j(float x, float y, float width, float height) {
        super(x, y, width, height);
    }
}
