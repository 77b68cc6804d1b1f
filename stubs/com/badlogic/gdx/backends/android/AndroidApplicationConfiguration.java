// Stand-in for libGDX's AndroidApplicationConfiguration: the flags the launcher sets, which have no effect here.
package com.badlogic.gdx.backends.android;

public class AndroidApplicationConfiguration {
    // h: use the accelerometer, i: use the compass, k: hold a wake lock.
    public boolean useAccelerometer, useCompass, useWakelock;
}
