// Stand-in for libGDX's Rectangle: position and size; set, overlaps, contains.
package com.badlogic.gdx.math;

public class Rectangle {
    /** x, y, width, height. */
    public float x, y, width, height;

    public Rectangle() {
    }

    public Rectangle(float x, float y, float width, float height) {
        set(x, y, width, height);
    }

    public Rectangle set(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        return this;
    }

    /** Whether the two rectangles share an inner area. */
    public boolean overlaps(Rectangle r) {
        return x < r.x + r.width && x + width > r.x && y < r.y + r.height && y + height > r.y;
    }

    public boolean contains(float x, float y) {
        return this.x <= x && x <= this.x + width && this.y <= y && y <= this.y + height;
    }
}
