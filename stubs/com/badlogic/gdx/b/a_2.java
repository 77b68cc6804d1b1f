// Stand-in for libGDX's Music (short name b.a_2): keeps its playing, looping and volume state; makes no sound.
package com.badlogic.gdx.b;

public class a_2 {
    private boolean playing, looping;
    private float volume = 1;

    public void a() {
        playing = true;
    }

    public void c() {
        playing = false;
    }

    public boolean d() {
        return playing;
    }

    public void e() {
        looping = true;
    }

    public void a(float volume) {
        this.volume = volume;
    }
}
