// Stand-in for libGDX's Sound: play() makes no sound here.
package com.badlogic.gdx.audio;

public class Sound {
    public void play() {
    }
}
