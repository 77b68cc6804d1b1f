// Stand-in for libGDX's Input: holds the input processor and whether the back key is caught.
package com.badlogic.gdx;

public class Input {
    public n processor;
    public boolean catchBackKey;

    public void a(n processor) {
        this.processor = processor;
    }

    public void setInputProcessor(n processor) {
        a(processor);
    }

    public void a() {
        catchBackKey = true;
    }
}
