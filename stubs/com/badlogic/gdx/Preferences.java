// Stand-in for libGDX's Preferences: an Android SharedPreferences file of ints.
package com.badlogic.gdx;

import android.content.SharedPreferences;

public class Preferences {
    private final SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    public Preferences(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public int getInteger(String key) {
        return prefs.getInt(key, 0);
    }

    /**
     * Returns void here; libGDX's returns the Preferences for chaining.
     */
    public void putInteger(String key, int value) {
        if (editor == null) editor = prefs.edit();
        editor.putInt(key, value);
    }

    public void flush() {
        if (editor != null) {
            editor.commit();
            editor = null;
        }
    }
}
