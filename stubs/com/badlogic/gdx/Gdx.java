// Stand-in for libGDX's Gdx: the long name of g.
package com.badlogic.gdx;

public class Gdx extends g {
}
