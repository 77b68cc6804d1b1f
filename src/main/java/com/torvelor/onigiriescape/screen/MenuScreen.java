/*
 * Menu screen with three tabs, settings, credit and Google, drawn over the credit tile map. Each
 * render first handles one pending touch: it unprojects the touch to world units, lets the back
 * button or a tab label act, then lets the active tab's buttons act. It then clears the touch,
 * draws the tab, and finally handles the back key. Hit rectangles are borrowed from
 * GameState.rectanglePool in the constructor, placed in resize from the viewport height, and
 * returned in dispose.
 */
package com.torvelor.onigiriescape.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.torvelor.onigiriescape.Assets;
import com.torvelor.onigiriescape.core.GameState;
import com.torvelor.onigiriescape.core.InputHandler;
import com.torvelor.onigiriescape.core.TileRenderer;

/**
 * Game MenuScreen Screen.
 */
public final class MenuScreen implements Screen {
  // variables
  private SpriteBatch batch;
  private OrthographicCamera camera;
  private Rectangle backButton;
  private Rectangle settingsTab;
  private Rectangle creditTab;
  private Rectangle googleTab;
  private Rectangle signInButton;
  private Rectangle soundButton;
  private Rectangle musicButton;
  private InputHandler input;
  /**
   * 1 is settings, 2 is credit and 3 is Google; only a touch on a tab label changes it.
   */
  private int tab = 1;
  /**
   * Read once from gameServices here, then toggled locally on each touch of the sign-in button.
   */
  private boolean signedIn;

  public MenuScreen() {
    super();
    // initialize variable
    batch = new SpriteBatch();
    camera = new OrthographicCamera();
    // Pooled rectangles get their real bounds only in resize, so touches are matched correctly
    // only after a resize.
    backButton = GameState.rectanglePool.obtain();
    settingsTab = GameState.rectanglePool.obtain();
    creditTab = GameState.rectanglePool.obtain();
    googleTab = GameState.rectanglePool.obtain();
    signInButton = GameState.rectanglePool.obtain();
    soundButton = GameState.rectanglePool.obtain();
    musicButton = GameState.rectanglePool.obtain();
    input = new InputHandler();
    signedIn = GameState.gameServices.isSignedIn();
  }

  // override method
  @Override
  public final void show() {
    // The handler is installed while the screen is shown and removed in hide.
    Gdx.input.setInputProcessor(input);
  }

  @Override
  public final void render(float delta) {
    // declare
    // Stays -1 when nothing was touched; it is read only while input.touched is set.
    float x = -1f;
    float y = -1f;

    // handle input
    if (input.touched) {
      // to world coordinates
      GameState.touchPoint.set(input.touchX, input.touchY, 0f);
      // unproject maps the touch from screen pixels to the world units set up in resize.
      camera.unproject(GameState.touchPoint);

      // check if the x, y coordinate is in the zone that can press the button
      x = GameState.touchPoint.x;
      y = GameState.touchPoint.y;

      // The else-if chain lets one touch trigger at most one of these; after a pop, the rest of
      // this render still runs.
      if (backButton.contains(x, y)) {
        GameState.screenStack.pop(true);
      } else if (settingsTab.contains(x, y)) {
        tab = 1;
      } else if (creditTab.contains(x, y)) {
        tab = 2;
      } else if (googleTab.contains(x, y)) {
        tab = 3;
      }
    }

    switch (tab) {
      case 1:
        // settings tab
        if (input.touched) {
          // Tabs span x 0 to 64 and these buttons start at 72, so a touch that switched tabs
          // cannot also toggle a setting.
          if (soundButton.contains(x, y)) {
            GameState.soundEnabled = !GameState.soundEnabled;
          } else if (musicButton.contains(x, y)) {
            GameState.musicEnabled = !GameState.musicEnabled;
            // Turning music off stops it at once; turning it on does not start playback here.
            if (!GameState.musicEnabled) {
              if (Assets.music.isPlaying())
                Assets.music.stop();
            }
          }
        }
        break;
      case 3:
        // google tab
        if (input.touched) {
          // signInButton shares musicButton's bounds, so the second row signs in or out on this
          // tab; the credit tab has no case and ignores touches.
          if (signInButton.contains(x, y)) {
            if (signedIn) {
              GameState.gameServices.signOut();
            } else {
              GameState.gameServices.signIn();
            }

            signedIn = !signedIn;
          }
        }
        break;
    }

    // clear input
    input.touched = false;

    // get heading and body font reference
    BitmapFont heading = Assets.titleFont;
    BitmapFont body = Assets.bodyFont;

    // clear screen
    Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

    // set view & matrices
    camera.update();
    batch.setProjectionMatrix(camera.combined);

    // draw objects
    batch.begin();
    TileRenderer.drawTiles(0f, 0f, Assets.creditMap, batch, camera);

    switch (tab) {
      case 1: // settings screen
        // add heading labels
        heading.draw(batch, "SETTINGS", 2f, settingsTab.y + 16f);

        // add body labels
        body.draw(batch, "CREDIT", 2f, creditTab.y + 16f);
        body.draw(batch, "GOOGLE", 2f, googleTab.y + 16f);

        if (GameState.soundEnabled) {
          body.draw(batch, "SOUND ON", soundButton.x, soundButton.y + 16f);
        } else {
          body.draw(batch, "SOUND OFF", soundButton.x, soundButton.y + 16f);
        }

        if (GameState.musicEnabled) {
          body.draw(batch, "MUSIC ON", musicButton.x, musicButton.y + 16f);
        } else {
          body.draw(batch, "MUSIC OFF", musicButton.x, musicButton.y + 16f);
        }
        break;
      case 2: // credit screen
        // add heading labels
        body.draw(batch, "SETTINGS", 2f, settingsTab.y + 16f);
        heading.draw(batch, "CREDIT", 2f, creditTab.y + 16f);
        body.draw(batch, "GOOGLE", 2f, googleTab.y + 16f);

        // add body labels
        body.draw(batch, "CREATED BY", 72f, GameState.viewportHeight - 32f);
        body.draw(batch, "MEYO STUDIOS", 72f, GameState.viewportHeight - 32f - 12f);
        body.draw(batch, "SPECIAL THANKS", 72f, GameState.viewportHeight - 32f - 36f);
        body.draw(batch, "OPENGAMEART.ORG", 72f, GameState.viewportHeight - 32f - 48f);
        body.draw(batch, "POWERED BY", 72f, GameState.viewportHeight - 32f - 72f);
        body.draw(batch, "LIBGDX", 72f, GameState.viewportHeight - 32f - 84f);
        break;
      case 3: // google screen
        // add heading labels
        body.draw(batch, "SETTINGS", 2f, settingsTab.y + 16f);
        body.draw(batch, "CREDIT", 2f, creditTab.y + 16f);
        heading.draw(batch, "GOOGLE", 2f, googleTab.y + 16f);

        // The sign-out and sign-in labels both sit on the second row, since signInButton copies
        // musicButton's position.
        if (signedIn) {
          // add body labels
          body.draw(batch, "STATUS ONLINE", soundButton.x, soundButton.y + 16f);
          body.draw(batch, "SIGN OUT", musicButton.x, musicButton.y + 16f);
        } else {
          // add body labels
          body.draw(batch, "STATUS OFFLINE", soundButton.x, soundButton.y + 16f);
          body.draw(batch, "SIGN IN", signInButton.x, signInButton.y + 16f);
        }
        break;
    }

    // draw back button
    batch.draw(Assets.closeSprite, 2f, GameState.viewportHeight - 18f);
    batch.end();

    // The flag is cleared before popping so that one back press is handled only once.
    if (input.backPressed) {
      input.backPressed = false;
      GameState.screenStack.pop(true);
    }
  }

  @Override
  public final void resize(int width, int height) {
    // compute the viewport, then set camera to it
    Rectangle viewport = GameState.rectanglePool.obtain();
    GameState.updateViewport(width, height, viewport);
    // The shared viewport size feeds every position set below and the label heights in render.
    GameState.viewportWidth = viewport.width;
    GameState.viewportHeight = viewport.height;
    camera.setToOrtho(false, viewport.width, viewport.height);
    // Centering the camera puts world (0,0) at the bottom-left, so the world spans the viewport's
    // width and height.
    camera.position.set(viewport.width * 0.5f, viewport.height * 0.5f, 0f);
    camera.update();
    GameState.rectanglePool.free(viewport);

    // place bounds for back button and settings tab
    backButton.x = 2f;
    backButton.y = GameState.viewportHeight - 18f;
    backButton.width = backButton.height = 16f;
    // Rows are 32 units apart from the top: with viewport height 160, settings is at y 112, credit
    // at 80 and Google at 48.
    settingsTab.set(0f, GameState.viewportHeight - 48f,
            64f, 16f);
    creditTab.set(0f, GameState.viewportHeight - 80f,
            64f, 16f);
    googleTab.set(0f, GameState.viewportHeight - 112f,
            64f, 16f);

    // place bounds for sound and music buttons
    soundButton.set(72f, GameState.viewportHeight - 48f,
            64f, 16f);
    musicButton.set(72f, GameState.viewportHeight - 80f,
            64f, 16f);
    // The copy must follow musicButton.set so the sign-in button takes its new bounds.
    signInButton.x = musicButton.x;
    signInButton.y = musicButton.y;
    signInButton.width = musicButton.width;
    signInButton.height = musicButton.height;
  }

  @Override
  public final void pause() {

  }

  @Override
  public final void resume() {

  }

  @Override
  public final void hide() {
    Gdx.input.setInputProcessor(null);
  }

  @Override
  public final void dispose() {
    // dispose all assets
    if (batch != null) batch.dispose();
    // Rectangles go back to the shared pool; the null checks, together with the nulling below,
    // keep a second dispose from freeing them again.
    if (backButton != null) GameState.rectanglePool.free(backButton);
    if (settingsTab != null) GameState.rectanglePool.free(settingsTab);
    if (creditTab != null) GameState.rectanglePool.free(creditTab);
    if (googleTab != null) GameState.rectanglePool.free(googleTab);
    if (signInButton != null) GameState.rectanglePool.free(signInButton);
    if (soundButton != null) GameState.rectanglePool.free(soundButton);
    if (musicButton != null) GameState.rectanglePool.free(musicButton);

    batch = null;
    camera = null;
    backButton = null;
    input = null;
    backButton = null;
    settingsTab = null;
    creditTab = null;
    soundButton = null;
    musicButton = null;
    signInButton = null;
    googleTab = null;
  }
}
