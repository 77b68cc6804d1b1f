// Stand-in for libGDX's Preferences (short name q): an Android SharedPreferences file of ints.
package com.badlogic.gdx;

import android.content.SharedPreferences;

public class q {
    private final SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    public q(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public int a(String key) {
        return prefs.getInt(key, 0);
    }

    public void a(String key, int value) {
        if (editor == null) editor = prefs.edit();
        editor.putInt(key, value);
    }

    public void a() {
        if (editor != null) {
            editor.commit();
            editor = null;
        }
    }
}
