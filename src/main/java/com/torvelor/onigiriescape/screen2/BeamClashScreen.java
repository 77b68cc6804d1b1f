package com.torvelor.onigiriescape.screen2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.torvelor.onigiriescape.Assets;
import com.torvelor.onigiriescape.core.GameState;
import com.torvelor.onigiriescape.core.InputHandler;

/**
 * The star slides down toward the cage while the screen shakes; tapping
 * pushes it back up. Holding out until the time runs out wins.
 *
 */
public final class BeamClashScreen extends BaseScreen {
	
	// used to animate sprites
	private float elapsed;
	
	// how long since the camera was last shaken
	private float shakeTimer;
	
	// camera position without the shake
	private float baseX;
	/**
	 * These are captured in resize. The shake is added on top of them, and they are restored when
	 * play ends.
	 */
	private float baseY;
	
	// position of the star, zero to one
	private float clashPosition;
	
	// how fast the star slides down
	private float speed;
	
	// used to wait a bit before switching screens
	private float phaseTimer;
	
	private InputHandler touch;
	
	@Override
	public void show() {
		touch = new InputHandler();
		Gdx.input.setInputProcessor(touch);
	}

	public void startRound(int type) {
		roundState = 1;

		// faster the higher the value, at most 1
		speed = 0.3f + Math.min(type * 0.0005f * 0.7f, 0.7f);
		timeLeft = 10.0f;
		phaseTimer = 0f;

		clashPosition = 0.9f;

		elapsed = 0f;
		shakeTimer = 0f;
		shakeIndex = 0;

	}

	@Override
	public void resize(int width, int height) {
		super.resize(width, height);
		
		// remember the unshaken camera position
		baseX = camera.position.x;
		baseY = camera.position.y;
		
	}

	@Override
	public void hide() {
		Gdx.input.setInputProcessor(null);
		touch = null;
	}

	@Override
	public void update(float s) {
		switch(roundState) {
			
			case 1:
				// Level 1 lasts a single update, then play starts.
				roundState = 4;
				break;
				
			// timed out, wait a bit before reporting the result
			case 2:
				phaseTimer -= s;
				elapsed += s;
	
				if(phaseTimer < 0f) {
					GameState.minigameResult = 1;
					GameState.screenStack.pop(true);
				}
				
				break;
				
			// the star reached the bottom
			case 3:
				// count up the waiting period
				phaseTimer += s;
	
				if(phaseTimer > 2f) {
					GameState.minigameResult = 2;
					GameState.screenStack.pop(true);
					
				}
				
				break;
				
			// playing
			case 4:
				elapsed += s;
	
				timeLeft -= s;
	
				// counts up to the next shake
				shakeTimer += s;
	
				clashPosition -= (speed * s);
	
				// every tap pushes the star back up
				if(touch.touched)
					clashPosition += 0.1f;
	
				if(clashPosition > 1f)
					clashPosition = 1f;
	
				touch.touched = false;
	
				if(clashPosition < 0f) {
					// This records whole seconds survived. For example, falling with 6.3 s left
					// gives 3.
					GameState.secondsSurvived = (int)(10.0f - timeLeft);
	
					phaseTimer = 0f;
					roundState = 3;
	
					// undo the shake
					camera.position.x = baseX;
					camera.position.y = baseY;
	
					GameState.playSound(Assets.explodeSound);
	
				} else if(timeLeft < 0f) {
					phaseTimer = 1f;
					roundState = 2;
	
					// undo the shake
					camera.position.x = baseX;
					camera.position.y = baseY;
					
				}
			
		}
		
	}

	@Override
	public void resume() {
	}

	// camera offsets cycled through to shake the screen
	private static float[][] OFFSETS = {{1,2},  {0,0}, {0,2}, {2,0}, {-1,2}};
	
	private int shakeIndex;
	
	@Override
	public void draw(float s) {
		final float py = viewport.y + 48f;
		
		Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// shake every tenth of a second while playing
		if((roundState == 4) && shakeTimer > 0.1f) {
			
			shakeIndex = (shakeIndex + 1) % OFFSETS.length;
			
			camera.position.x = baseX + OFFSETS[shakeIndex][0];
			camera.position.y = baseY + OFFSETS[shakeIndex][1];
			
			// Subtracting 0.1 rather than zeroing keeps leftover time, so shakes stay on a
			// tenth-second beat on average.
			shakeTimer -= 0.1f;
		}

		SpriteBatch batch = GameState.batch;
		camera.update();

		drawBoard();
		
		batch.setProjectionMatrix(camera.combined);
		beginBoardClip();

		batch.begin();

		// playing or timed out
		if(((roundState == 4) || (roundState == 2))) {
			
			batch.draw(Assets.kamehamehaMiddleSprite, viewport.x + (1.5f * 32f), py);
			batch.draw(Assets.kamehamehaMiddleSprite, viewport.x + (2f * 32f), py);
			batch.draw(Assets.kamehamehaMiddleSprite, viewport.x + (2.5f * 32f), py);
			batch.draw(Assets.kamehamehaMiddleSprite, viewport.x + (3f * 32f), py);

			batch.draw(Assets.kamehamehaBeginAnimation.getKeyFrame(elapsed), viewport.x + (1f * 32f), py);

			batch.draw(Assets.kamehamehaBeginMirroredAnimation.getKeyFrame(elapsed), viewport.x + viewport.width - 48f, py);

			batch.draw(Assets.cliffRightSprite, viewport.x + viewport.width - 32f, py - 16f);
			batch.draw(Assets.cliffLeftSprite, viewport.x + 16f, py - 16f);

			batch.draw(Assets.tofuShootSprite, viewport.x + viewport.width - 32f, py);

			batch.draw(Assets.onigiriShootSprite, viewport.x + 16f, py);
			// The star's x runs from 48 pixels at the bottom to 92 at the top.
			batch.draw(Assets.clashSprite, viewport.x + 48f + clashPosition * 44f, py);
			
		} else {
			
			// The first set is shown for half a second after the fall, then the second set.
			if(phaseTimer < 0.5f) {
				batch.draw(Assets.kamehamehaMiddleSprite, viewport.x + (1.5f * 32f), py);
				batch.draw(Assets.kamehamehaMiddleSprite, viewport.x + (2f * 32f), py);
				batch.draw(Assets.kamehamehaMiddleSprite, viewport.x + (2.5f * 32f), py);
				batch.draw(Assets.kamehamehaMiddleSprite, viewport.x + (3f * 32f), py);
				
				batch.draw(Assets.kamehamehaMiddleSprite, viewport.x + (1f * 32f), py);

				batch.draw(Assets.cliffRightSprite, viewport.x + viewport.width - 32f, py - 16f);
				batch.draw(Assets.cliffLeftSprite, viewport.x + 16f, py - 16f);
				batch.draw(Assets.explodeSprite, viewport.x + 16f, py);

				batch.draw(Assets.kamehamehaBeginMirroredAnimation.getKeyFrame(elapsed), viewport.x + viewport.width - 48f, py);
				batch.draw(Assets.tofuShootSprite, viewport.x + viewport.width - 32f, py);

			} else {
				batch.draw(Assets.cliffRightSprite, viewport.x + viewport.width - 32f, py - 16f);
				batch.draw(Assets.cliffLeftSprite, viewport.x + 16f, py - 16f);
				batch.draw(Assets.ashSprite, viewport.x + 16f, py);
				batch.draw(Assets.tofuShootSprite, viewport.x + viewport.width - 32f, py);
			}

		}

		drawTimer();
		batch.end();

		com.badlogic.gdx.scenes.scene2d.utils.ScissorStack.popScissors();
	}

	@Override
	public void dispose() {
		runner.screen = null;
		runner = null;
		touch = null;
	}
	
}
