// Stand-in for libGDX's OrthographicCamera: position, combined matrix, viewport size, zoom.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector3;

public class OrthographicCamera {
    public final Vector3 position = new Vector3();
    /** Projection times view, a column-major 4x4 matrix, set by update. */
    public final float[] combined = new float[16];
    public float viewportWidth, viewportHeight;
    public float zoom = 1;

    /** y-up viewport of this size, centred on it. */
    public void setToOrtho(float width, float height) {
        viewportWidth = width;
        viewportHeight = height;
        position.set(width / 2, height / 2, 0);
        update();
    }

    public void setToOrtho(boolean yDown, float width, float height) {
        setToOrtho(width, height);
    }

    public void update() {
        float sx = 2 / (viewportWidth * zoom), sy = 2 / (viewportHeight * zoom);
        java.util.Arrays.fill(combined, 0);
        combined[0] = sx;
        combined[5] = sy;
        combined[10] = -1;
        combined[12] = -position.x * sx;
        combined[13] = -position.y * sy;
        combined[15] = 1;
    }

    /** Screen pixels (y down from the top) to world units. */
    public Vector3 unproject(Vector3 v) {
        float w = Gdx.graphics.getWidth(), h = Gdx.graphics.getHeight();
        return v.set(position.x + (v.x / w - 0.5f) * viewportWidth * zoom, position.y + ((h - v.y) / h - 0.5f) * viewportHeight * zoom, v.z);
    }

    /** World units to screen pixels (y up from the bottom). */
    public Vector3 project(Vector3 v) {
        return project(v, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
    }

    public Vector3 project(Vector3 v, float screenWidth, float screenHeight) {
        return v.set(((v.x - position.x) / (viewportWidth * zoom) + 0.5f) * screenWidth, ((v.y - position.y) / (viewportHeight * zoom) + 0.5f) * screenHeight, v.z);
    }
}
