// Stand-in for libGDX's ObjectMap, as MapProperties holds it: get(key) gives the value or null.
package com.badlogic.gdx.utils;

import java.util.HashMap;

public class ObjectMap extends HashMap<String, Object> {
    public Object get(String key) {
        return super.get(key);
    }
}
