// Stand-in for libGDX's Music: keeps its playing, looping and volume state; makes no sound.
package com.badlogic.gdx.audio;

public class Music {
    private boolean playing, looping;
    private float volume = 1;

    public void play() {
        playing = true;
    }

    public void stop() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setLooping() {
        looping = true;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }
}
