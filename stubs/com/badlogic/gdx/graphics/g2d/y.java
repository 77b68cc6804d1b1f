// Stand-in for libGDX's SpriteBatch under its short name y: the class SpriteBatch.
package com.badlogic.gdx.graphics.g2d;

public class y extends SpriteBatch {
}
