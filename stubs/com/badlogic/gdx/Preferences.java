// Stand-in for libGDX's Preferences: the long name of q.
package com.badlogic.gdx;

import android.content.SharedPreferences;

public class Preferences extends q {
    public Preferences(SharedPreferences prefs) {
        super(prefs);
    }
}
