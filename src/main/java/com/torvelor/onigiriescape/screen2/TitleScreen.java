package com.torvelor.onigiriescape.screen2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.y;
import com.torvelor.onigiriescape.Assets;
import com.torvelor.onigiriescape.core.GameState;
import com.torvelor.onigiriescape.core.InputHandler;

/**
 * The star slides down toward the cage while the screen shakes; tapping
 * pushes it back up. Holding out until the time runs out wins.
 *
 */
public final class TitleScreen extends BaseScreen {
	
	// used to animate sprites
	private float elapsed;
	
	// how long since the camera was last shaken
	private float frameTimer;
	
	// camera position without the shake
	private float baseX;
	/**
	 * These are captured in resize. The shake is added on top of them, and they are restored when
	 * play ends.
	 */
	private float baseY;
	
	// position of the star, zero to one
	private float fallHeight;
	
	// how fast the star slides down
	private float speed;
	
	// used to wait a bit before switching screens
	private float phaseTimer;
	
	private InputHandler touch;
	
	@Override
	public void a() {
		touch = new InputHandler();
		Gdx.d.a(touch);
	}

	public void startRound(int type) {
		level = 1;

		// faster the higher the value, at most 1
		speed = 0.3f + Math.min(type * 0.0005f * 0.7f, 0.7f);
		timeLeft = 10.0f;
		phaseTimer = 0f;

		fallHeight = 0.9f;

		elapsed = 0f;
		frameTimer = 0f;
		frameIndex = 0;

	}

	@Override
	public void a(int width, int height) {
		super.a(width, height);
		
		// remember the unshaken camera position
		baseX = camera.a.a;
		baseY = camera.a.b;
		
	}

	@Override
	public void b() {
		Gdx.d.a(null);
		touch = null;
	}

	@Override
	public void update(float s) {
		switch(level) {
			
			case 1:
				// Level 1 lasts a single update, then play starts.
				level = 4;
				break;
				
			// timed out, wait a bit before reporting the result
			case 2:
				phaseTimer -= s;
				elapsed += s;
	
				if(phaseTimer < 0f) {
					GameState.score = 1;
					GameState.screenStack.pop(true);
				}
				
				break;
				
			// the star reached the bottom
			case 3:
				// count up the waiting period
				phaseTimer += s;
	
				if(phaseTimer > 2f) {
					GameState.score = 2;
					GameState.screenStack.pop(true);
					
				}
				
				break;
				
			// playing
			case 4:
				elapsed += s;
	
				timeLeft -= s;
	
				// counts up to the next shake
				frameTimer += s;
	
				fallHeight -= (speed * s);
	
				// every tap pushes the star back up
				if(touch.touched)
					fallHeight += 0.1f;
	
				if(fallHeight > 1f)
					fallHeight = 1f;
	
				touch.touched = false;
	
				if(fallHeight < 0f) {
					// This records whole seconds survived. For example, falling with 6.3 s left
					// gives 3.
					GameState.level = (int)(10.0f - timeLeft);
	
					phaseTimer = 0f;
					level = 3;
	
					// undo the shake
					camera.a.a = baseX;
					camera.a.b = baseY;
	
					GameState.playSound(Assets.musicTrack);
	
				} else if(timeLeft < 0f) {
					phaseTimer = 1f;
					level = 2;
	
					// undo the shake
					camera.a.a = baseX;
					camera.a.b = baseY;
					
				}
			
		}
		
	}

	@Override
	public void c() {
	}

	// camera offsets cycled through to shake the screen
	private static float[][] OFFSETS = {{1,2},  {0,0}, {0,2}, {2,0}, {-1,2}};
	
	private int frameIndex;
	
	@Override
	public void render(float s) {
		final float py = viewport.d + 48f;
		
		Gdx.g.glClearColor(0f, 0f, 0f, 1f);
		// GL_COLOR_BUFFER_BIT
		Gdx.g.glClear(16384);

		// shake every tenth of a second while playing
		if((level == 4) && frameTimer > 0.1f) {
			
			frameIndex = (frameIndex + 1) % OFFSETS.length;
			
			camera.a.a = baseX + OFFSETS[frameIndex][0];
			camera.a.b = baseY + OFFSETS[frameIndex][1];
			
			// Subtracting 0.1 rather than zeroing keeps leftover time, so shakes stay on a
			// tenth-second beat on average.
			frameTimer -= 0.1f;
		}

		y batch = GameState.batch;
		camera.a();

		drawBoard();
		
		batch.a(camera.f);
		drawHud();

		batch.a();

		// playing or timed out
		if(((level == 4) || (level == 2))) {
			
			batch.a(Assets.pawSprite, viewport.c + (1.5f * 32f), py);
			batch.a(Assets.pawSprite, viewport.c + (2f * 32f), py);
			batch.a(Assets.pawSprite, viewport.c + (2.5f * 32f), py);
			batch.a(Assets.pawSprite, viewport.c + (3f * 32f), py);

			batch.a(Assets.ropeAnimation.a(elapsed), viewport.c + (1f * 32f), py);

			batch.a(Assets.bridgeAnimation.a(elapsed), viewport.c + viewport.e - 48f, py);

			batch.a(Assets.coinSprite, viewport.c + viewport.e - 32f, py - 16f);
			batch.a(Assets.gemSprite, viewport.c + 16f, py - 16f);

			batch.a(Assets.heartSprite, viewport.c + viewport.e - 32f, py);

			batch.a(Assets.cageSprite, viewport.c + 16f, py);
			// The star's x runs from 48 pixels at the bottom to 92 at the top.
			batch.a(Assets.starSprite, viewport.c + 48f + fallHeight * 44f, py);
			
		} else {
			
			// The first set is shown for half a second after the fall, then the second set.
			if(phaseTimer < 0.5f) {
				batch.a(Assets.pawSprite, viewport.c + (1.5f * 32f), py);
				batch.a(Assets.pawSprite, viewport.c + (2f * 32f), py);
				batch.a(Assets.pawSprite, viewport.c + (2.5f * 32f), py);
				batch.a(Assets.pawSprite, viewport.c + (3f * 32f), py);
				
				batch.a(Assets.pawSprite, viewport.c + (1f * 32f), py);

				batch.a(Assets.coinSprite, viewport.c + viewport.e - 32f, py - 16f);
				batch.a(Assets.gemSprite, viewport.c + 16f, py - 16f);
				batch.a(Assets.boneSprite, viewport.c + 16f, py);

				batch.a(Assets.bridgeAnimation.a(elapsed), viewport.c + viewport.e - 48f, py);
				batch.a(Assets.heartSprite, viewport.c + viewport.e - 32f, py);

			} else {
				batch.a(Assets.coinSprite, viewport.c + viewport.e - 32f, py - 16f);
				batch.a(Assets.gemSprite, viewport.c + 16f, py - 16f);
				batch.a(Assets.ballSprite, viewport.c + 16f, py);
				batch.a(Assets.heartSprite, viewport.c + viewport.e - 32f, py);
			}

		}

		drawTimer();
		batch.c();

		com.badlogic.gdx.f.a.b.d.a();
	}

	@Override
	public void d() {
		bounds.screen = null;
		bounds = null;
		touch = null;
	}
	
}
