// Stand-in for libGDX's Input: holds the input processor and whether the back key is caught.
package com.badlogic.gdx;

public class Input {
    public InputProcessor processor;
    public boolean catchBackKey;

    public void setInputProcessor(InputProcessor processor) {
        this.processor = processor;
    }

    public void setCatchBackKey() {
        catchBackKey = true;
    }
}
