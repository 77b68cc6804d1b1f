// Stand-in for libGDX's TiledMap (short name d.b.a_2): a map whose layers come from a .tmx file.
package com.badlogic.gdx.d.b;

public class a_2 extends com.badlogic.gdx.d.c {
}
