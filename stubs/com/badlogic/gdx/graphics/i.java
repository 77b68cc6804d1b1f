// Stand-in for libGDX's OrthographicCamera under its short name i: the class OrthographicCamera.
package com.badlogic.gdx.graphics;

public class i extends OrthographicCamera {
}
