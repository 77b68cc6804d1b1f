// Stand-in for libGDX's ObjectMap, as MapProperties holds it: a(key) gives the value or null.
package com.badlogic.gdx.utils;

import java.util.HashMap;

public class ObjectMap extends HashMap<String, Object> {
    public Object a(String key) {
        return get(key);
    }
}
