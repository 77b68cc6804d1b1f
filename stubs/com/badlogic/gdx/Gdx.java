// Stand-in for libGDX's Gdx: the static service fields the Android backend sets.
package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GL20;

public class Gdx {
    public static Application app;
    public static Graphics graphics;
    public static Input input;
    public static Net net;
    public static GL20 gl;
    public static Files files;
}
