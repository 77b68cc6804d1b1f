package com.torvelor.onigiriescape.screen2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.torvelor.onigiriescape.Assets;
import com.torvelor.onigiriescape.core.GameState;
import com.torvelor.onigiriescape.core.InputHandler;

/**
 * Obstacles slide toward the player, who taps to jump over them
 * until the time runs out.
 *
 */
public final class JumpScreen extends BaseScreen {
	
	private int level2; // difficulty step, at most 4
	private float acceleration; // obstacle speed, pixels per second
	private float spawnInterval; // seconds between obstacles
	/**
	 * ACCELERATIONS holds leftward obstacle speeds in pixels per second, and SPEEDS holds seconds
	 * between launches. Both are indexed by level2, which runs from 0 to 4, so each needs five
	 * entries.
	 */
	private static final float[] ACCELERATIONS = {-112f, -120f, -128f, -136f, -144f};
	private static final float[] SPEEDS = {1.35f, 1.20f, 1.05f, 0.9f, 0.75f};
	
	// phaseTimer = wait before reporting the result
	// elapsed = used to animate sprites
	private float phaseTimer, elapsed;
	
	private boolean jumping; // is the player currently inside a jump
	private float jumpOffset, previousJumpOffset; // player Y location, previous location for interpolation
	private float jumpVelocity; // player speed Y
	private boolean cooling; // set for a moment after an obstacle is launched
	
	// time since the last obstacle was launched, time since cooling was set
	private float spawnTimer, cooldownTimer;
	
	// obstacles on screen, returned to the pool once they leave it
	private Array obstacles = new Array();
	private ObstaclePool obstaclePool = new ObstaclePool();

	private InputHandler touch;
	private boolean hit; // was the player hit by an obstacle?
	
	@Override
	public void show() {
		// now register myself to watch the touch/mouse clicks
	    touch = new InputHandler();
		Gdx.input.setInputProcessor(touch);
	}

	public void startRound(int type) {
		// faster obstacles the higher the value
		level2 = (int)(type / 500f);
		if(level2 > 4)
			level2 = 4;
		spawnInterval = SPEEDS[level2];
		acceleration = ACCELERATIONS[level2];

		elapsed = 0f;
		phaseTimer = 0f;
		jumping = false;
		// The ground is at 16, not 0. Landing clamps back to this value.
		jumpOffset = 16f;
		jumpVelocity = 0f;
		cooling = false;
		
		// Starting at the interval makes the first obstacle launch on the first playing update.
		spawnTimer = spawnInterval;
		cooldownTimer = 0f;
		timeLeft = 10.0f;
		hit = false;

		obstacles.clear();
		level = 1;
	}

	@Override
	public void hide() {
		touch = null;
		Gdx.input.setInputProcessor(null);
	}

	@Override
	public void update(float s) {
		switch(level) {
			
			case 1:
				level = 4;
				break;
				
			// timed out, wait a bit before reporting the result
			case 2:
				phaseTimer -= s;
				elapsed += s;
	
				if(phaseTimer < 0f) {
					GameState.score = 1;
					GameState.screenStack.pop(false);
				}
				
				break;
			
			// hit by an obstacle, wait a bit before reporting the result
			case 3:
				phaseTimer -= s;
				elapsed += s;
	
				if(phaseTimer < 0f) {
					GameState.score = 2;
					GameState.screenStack.pop(false);
				}
			
				break;
				
			// playing
			case 4:
				spawnTimer += s;
	
				timeLeft -= s;
				
				elapsed += s;
	
				// jump on touch, only from the ground
				if(touch.touched && !jumping) {
	
					jumping = true;
					
					jumpOffset = 16f;
	
					// Gravity takes 18 off per update call, not scaled by s, so jump height
					// depends on how often update runs.
					jumpVelocity = 192f;
					
					GameState.playSound(Assets.jumpSound);
					
				}

				// cooling lasts for 0.2 seconds
				if(cooldownTimer > 0.2f)
					cooling = false;

				if(cooling)
					cooldownTimer += s;

				// time to launch a new obstacle
				if(spawnTimer > spawnInterval) {
					
					// Subtracting keeps leftover time, so launches keep to the interval on
					// average.
					spawnTimer -= spawnInterval;

					cooling = true;
					cooldownTimer = 0f;

					Obstacle aobs = (Obstacle)obstaclePool.obtain();
					// Obstacles enter at x 80 and are dropped below -16. At -112 px/s that is
					// about 0.86 s on screen.
					aobs.x = 80f;
					aobs.previousX = 80f;

					obstacles.add(aobs);

				}

				for(int n = 0; n < obstacles.size; n++) {
					// save for interpolation
					((Obstacle)obstacles.get(n)).previousX = ((Obstacle)obstacles.get(n)).x;

					((Obstacle)obstacles.get(n)).x += (acceleration * s);
				}

				// gravity
				jumpVelocity -= 18f;
				
				// copy value from last frame before modifying
				previousJumpOffset = jumpOffset;
				jumpOffset += (jumpVelocity * s);

				// landed
				if(jumpOffset < 16f) {
					jumpOffset = 16f;
					jumpVelocity = 0f;
					jumping = false;
				}

				// run backwards so removing doesn't skip any, return the ones off screen to the pool
				for(int n = obstacles.size - 1; n >= 0; --n) {
					if(((Obstacle)obstacles.get(n)).x < -16f) {
						Obstacle aobs = (Obstacle)obstacles.removeIndex(n);
						obstaclePool.free(aobs);
						
					}
				}

				Rectangle aobsBounds = GameState.vector2Pool.obtain();
				Rectangle playerBounds = GameState.vector2Pool.obtain();

				// 10 x 10 boxes with 3 px of padding
				playerBounds.set(3f, jumpOffset + 3f, 10f, 10f);

				for(int n = 0; n < obstacles.size; n++) {
					aobsBounds.set(3f + ((Obstacle)obstacles.get(n)).x, 19f, 10f, 10f);

					if(aobsBounds.overlaps(playerBounds)) {
						hit = true;
					}
				}

				GameState.vector2Pool.free(aobsBounds);
				GameState.vector2Pool.free(playerBounds);

				touch.touched = false;

				// time out
				if(timeLeft < 0.0f) {
					phaseTimer = 1f;
					level = 2;
				}

				if(hit == true) {
					// Only a hit records whole seconds survived. For example, a hit at 6.3 s left
					// gives 3.
					GameState.level = (int)(10.0f - timeLeft);

					phaseTimer = 1f;
					level = 3;
					
					GameState.playSound(Assets.hurtSound);
				}
			}
		}

	@Override
	public void resume() {
	}

	@Override
	public void draw(float s) {
		Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
		// GL_COLOR_BUFFER_BIT
		Gdx.gl.glClear(16384);

		SpriteBatch batch = GameState.batch;
		camera.update();

		drawBoard();
		
		batch.setProjectionMatrix(camera.combined);
		drawHud();

		batch.begin();
		drawTimer();

		batch.draw(Assets.brickSprite, viewport.x + 16f, viewport.y + 16f);

		// the launcher, firing for a moment after each launch
		if(cooling)
			batch.draw(Assets.yetiThrowSprite, viewport.x + viewport.width - 37f, viewport.y + 16f);
		else
			batch.draw(Assets.yetiLiftSprite, viewport.x + viewport.width - 32f, viewport.y + 16f);

		if(!cooling)
			batch.draw(Assets.iceSprite, viewport.x + viewport.width - 32f, viewport.y + 32f);

		// interpolate the obstacles only while playing
		if(level == 4) {
			for(int n = 0; n < obstacles.size; n++) {
				Obstacle aobs = (Obstacle)obstacles.get(n);
				
				batch.draw(Assets.iceSprite, viewport.x + 16f + GameState.lerp(aobs.previousX, aobs.x, s), viewport.y + 32f);
			}

		} else {
			for(int n = 0; n < obstacles.size; n++)
				batch.draw(Assets.iceSprite, viewport.x + 16f + ((Obstacle)obstacles.get(n)).x, viewport.y + 32f);

		}

		switch(level) {
			case 2:
				if(jumping)
					batch.draw(Assets.onigiriJumpAnimation.getKeyFrame(elapsed), viewport.x + 16f, viewport.y + 16f + jumpOffset);
				else
					batch.draw(Assets.onigiriStandAnimation.getKeyFrame(elapsed), viewport.x + 16f, viewport.y + 16f + jumpOffset);
				break;

			case 3:
				batch.draw(Assets.onigiriCryAnimation.getKeyFrame(elapsed), viewport.x + 16f, viewport.y + 16f + jumpOffset);
				break;

			// still alive
			case 4:
				float y3 = viewport.y + 16f + GameState.lerp(previousJumpOffset, jumpOffset, s);

				if(jumping)
					batch.draw(Assets.onigiriJumpAnimation.getKeyFrame(elapsed), viewport.x + 16f, y3);
				else
					batch.draw(Assets.onigiriStandAnimation.getKeyFrame(elapsed), viewport.x + 16f, y3);

		}

		batch.end();

		com.badlogic.gdx.scenes.scene2d.utils.ScissorStack.popScissors();
	}

	@Override
	public void dispose() {
		bounds.screen = null;
		bounds = null;
		touch = null;
		if(obstacles != null)
			obstacles.clear();
		obstacles = null;
		if(obstaclePool != null)
			obstaclePool.clear();
		obstaclePool = null;
	}	
	
}
