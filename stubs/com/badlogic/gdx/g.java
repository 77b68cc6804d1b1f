// Stand-in for libGDX's Gdx (short name g): the static service fields the Android backend sets.
package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GL20;

public class g {
    public static Application a, app;
    public static Graphics b;
    public static Input d, input;
    public static Net f;
    public static GL20 g, gl;
    public static Files files;
}
