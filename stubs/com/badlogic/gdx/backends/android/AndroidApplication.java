// Stand-in for libGDX's AndroidApplication: the Activity that hosts the game's view and sets Gdx's fields.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;

public class AndroidApplication extends Activity implements Application {
    private AndroidGraphics graphics;

    public View initializeForView(ApplicationListener listener, AndroidApplicationConfiguration config) {
        graphics = new AndroidGraphics(this, listener);
        Gdx.app = Gdx.app = this;
        Gdx.graphics = graphics;
        Gdx.input = Gdx.input = graphics.input;
        Gdx.net = new Net(this);
        Gdx.gl = Gdx.gl = new AndroidGL20();
        Gdx.files = new Files(getAssets());
        return graphics;
    }

    @Override
    public Preferences getPreferences(String name) {
        return new Preferences(getSharedPreferences(name, MODE_PRIVATE));
    }

    @Override
    public void exit() {
        // Finishes at once; libGDX's exit posts the finish to the main thread's handler.
        finish();
    }

    public void log(String tag, String message, Throwable exception) {
        // Logs at error level with no log-level check; libGDX's log writes at info level and only
        // when the log level allows.
        Log.e(tag, message, exception);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (graphics != null) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && graphics.input.processor != null)
                graphics.input.processor.keyDown(event.getKeyCode());
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && graphics.input.catchBackKey) return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (graphics != null) graphics.resume();
    }

    @Override
    protected void onPause() {
        if (graphics != null) graphics.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (graphics != null) graphics.dispose();
        super.onDestroy();
    }
}
