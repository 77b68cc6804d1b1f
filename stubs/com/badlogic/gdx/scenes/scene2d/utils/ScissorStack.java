// Stand-in for libGDX's ScissorStack: an area's screen rectangle through a camera, and a stack.
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import java.util.ArrayList;

public class ScissorStack {
    private static final ArrayList<Rectangle> stack = new ArrayList<>();

    /** Sets scissor to area's rectangle in screen pixels (y up), area moved by the batch transform first. */
    public static void calculateScissors(OrthographicCamera camera, float screenWidth, float screenHeight, float[] transform,
            Rectangle area, Rectangle scissor) {
        Vector3 min = corner(camera, screenWidth, screenHeight, transform, area.x, area.y);
        Vector3 max = corner(camera, screenWidth, screenHeight, transform, area.x + area.width, area.y + area.height);
        scissor.set(Math.round(min.x), Math.round(min.y), Math.round(max.x - min.x), Math.round(max.y - min.y));
    }

    private static Vector3 corner(OrthographicCamera camera, float w, float h, float[] m, float x, float y) {
        return camera.project(new Vector3().set(m[0] * x + m[4] * y + m[12], m[1] * x + m[5] * y + m[13], 0), w, h);
    }

    public static void pushScissors(Rectangle scissor) {
        stack.add(scissor);
    }

    public static Rectangle popScissors() {
        return stack.remove(stack.size() - 1);
    }
}
