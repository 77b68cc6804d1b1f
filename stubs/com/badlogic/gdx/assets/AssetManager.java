// Stand-in for libGDX's AssetManager under its long name: the short-named class a.f.
package com.badlogic.gdx.assets;

public class AssetManager extends com.badlogic.gdx.a.f {
}
