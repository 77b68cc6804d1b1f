// Stand-in for libGDX's AndroidGraphics: the game's View, which creates, sizes and renders the listener and passes on touches.
package com.badlogic.gdx.backends.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.ApplicationListener;

final class AndroidGraphics extends View implements Graphics, Runnable {
    private static final long FRAME_MILLIS = 16;

    final Input input = new Input();
    private final ApplicationListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean created, resumed;
    private long lastFrameTime;
    private float delta;

    AndroidGraphics(Context context, ApplicationListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public float getDeltaTime() {
        return delta;
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        if (width == 0 || height == 0) return;
        if (!created) {
            created = true;
            listener.create();
            listener.resize(width, height);
            if (resumed) startFrames();
        } else {
            listener.resize(width, height);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Only presses reach the processor here; libGDX also passes on drags and releases.
        if ((action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) && input.processor != null) {
            int index = event.getActionIndex();
            input.processor.touchDown((int) event.getX(index), (int) event.getY(index));
        }
        return true;
    }

    @Override
    public void run() {
        long now = SystemClock.uptimeMillis();
        delta = (now - lastFrameTime) / 1000f;
        lastFrameTime = now;
        listener.render();
        if (resumed) handler.postDelayed(this, FRAME_MILLIS);
    }

    private void startFrames() {
        lastFrameTime = SystemClock.uptimeMillis();
        handler.post(this);
    }

    void resume() {
        resumed = true;
        if (!created) return;
        listener.resume();
        startFrames();
    }

    void pause() {
        resumed = false;
        handler.removeCallbacks(this);
        if (created) listener.pause();
    }

    void dispose() {
        resumed = false;
        handler.removeCallbacks(this);
        if (created) listener.dispose();
        created = false;
    }
}
