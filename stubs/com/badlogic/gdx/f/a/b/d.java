// Stand-in for libGDX's ScissorStack (short name f.a.b.d): an area's screen rectangle through a camera, and a stack.
package com.badlogic.gdx.f.a.b;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.l;
import java.util.ArrayList;

public class d {
    private static final ArrayList<Rectangle> stack = new ArrayList<>();

    /** Sets scissor to area's rectangle in screen pixels (y up), area moved by the batch transform first. */
    public static void a(OrthographicCamera camera, float screenWidth, float screenHeight, float[] transform,
            Rectangle area, Rectangle scissor) {
        l min = corner(camera, screenWidth, screenHeight, transform, area.c, area.d);
        l max = corner(camera, screenWidth, screenHeight, transform, area.c + area.e, area.d + area.f);
        scissor.a(Math.round(min.a), Math.round(min.b), Math.round(max.a - min.a), Math.round(max.b - min.b));
    }

    private static l corner(OrthographicCamera camera, float w, float h, float[] m, float x, float y) {
        return camera.b(new l().a(m[0] * x + m[4] * y + m[12], m[1] * x + m[5] * y + m[13], 0), w, h);
    }

    public static void a(Rectangle scissor) {
        stack.add(scissor);
    }

    public static Rectangle a() {
        return stack.remove(stack.size() - 1);
    }
}
