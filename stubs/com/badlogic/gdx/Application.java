// Stand-in for libGDX's Application: preferences and exit.
package com.badlogic.gdx;

public interface Application {
    Preferences getPreferences(String name);

    default q a(String name) {
        return getPreferences(name);
    }

    void d();
}
