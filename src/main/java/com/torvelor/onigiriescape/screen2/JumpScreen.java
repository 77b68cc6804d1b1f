package com.torvelor.onigiriescape.screen2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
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
	
	private int difficulty; // difficulty step, at most 4
	private float obstacleVelocity; // obstacle speed, pixels per second
	private float spawnInterval; // seconds between obstacles
	/**
	 * OBSTACLE_VELOCITIES holds leftward obstacle speeds in pixels per second, and SPAWN_INTERVALS
	 * holds seconds between launches. Both are indexed by difficulty, which runs from 0 to 4, so each needs five
	 * entries.
	 */
	private static final float[] OBSTACLE_VELOCITIES = {-112f, -120f, -128f, -136f, -144f};
	private static final float[] SPAWN_INTERVALS = {1.35f, 1.20f, 1.05f, 0.9f, 0.75f};
	
	// phaseTimer = wait before reporting the result
	// elapsed = used to animate sprites
	private float phaseTimer, elapsed;
	
	private boolean jumping; // is the player currently inside a jump
	private float jumpOffset, previousJumpOffset; // player Y location, previous location for interpolation
	private float jumpVelocity; // player speed Y
	private boolean throwing; // set for a moment after an obstacle is launched
	
	// time since the last obstacle was launched, time since throwing was set
	private float spawnTimer, throwTimer;
	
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
		difficulty = (int)(type / 500f);
		if(difficulty > 4)
			difficulty = 4;
		spawnInterval = SPAWN_INTERVALS[difficulty];
		obstacleVelocity = OBSTACLE_VELOCITIES[difficulty];

		elapsed = 0f;
		phaseTimer = 0f;
		jumping = false;
		// The ground is at 16, not 0. Landing clamps back to this value.
		jumpOffset = 16f;
		jumpVelocity = 0f;
		throwing = false;
		
		// Starting at the interval makes the first obstacle launch on the first playing update.
		spawnTimer = spawnInterval;
		throwTimer = 0f;
		timeLeft = 10.0f;
		hit = false;

		obstacles.clear();
		roundState = 1;
	}

	@Override
	public void hide() {
		touch = null;
		Gdx.input.setInputProcessor(null);
	}

	@Override
	public void update(float s) {
		switch(roundState) {
			
			case 1:
				roundState = 4;
				break;
				
			// timed out, wait a bit before reporting the result
			case 2:
				phaseTimer -= s;
				elapsed += s;
	
				if(phaseTimer < 0f) {
					GameState.minigameResult = 1;
					GameState.screenStack.pop(false);
				}
				
				break;
			
			// hit by an obstacle, wait a bit before reporting the result
			case 3:
				phaseTimer -= s;
				elapsed += s;
	
				if(phaseTimer < 0f) {
					GameState.minigameResult = 2;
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

				// the throw pose lasts for 0.2 seconds
				if(throwTimer > 0.2f)
					throwing = false;

				if(throwing)
					throwTimer += s;

				// time to launch a new obstacle
				if(spawnTimer > spawnInterval) {
					
					// Subtracting keeps leftover time, so launches keep to the interval on
					// average.
					spawnTimer -= spawnInterval;

					throwing = true;
					throwTimer = 0f;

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

					((Obstacle)obstacles.get(n)).x += (obstacleVelocity * s);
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

				Rectangle aobsBounds = GameState.rectanglePool.obtain();
				Rectangle playerBounds = GameState.rectanglePool.obtain();

				// 10 x 10 boxes with 3 px of padding
				playerBounds.set(3f, jumpOffset + 3f, 10f, 10f);

				for(int n = 0; n < obstacles.size; n++) {
					aobsBounds.set(3f + ((Obstacle)obstacles.get(n)).x, 19f, 10f, 10f);

					if(aobsBounds.overlaps(playerBounds)) {
						hit = true;
					}
				}

				GameState.rectanglePool.free(aobsBounds);
				GameState.rectanglePool.free(playerBounds);

				touch.touched = false;

				// time out
				if(timeLeft < 0.0f) {
					phaseTimer = 1f;
					roundState = 2;
				}

				if(hit == true) {
					// Only a hit records whole seconds survived. For example, a hit at 6.3 s left
					// gives 3.
					GameState.secondsSurvived = (int)(10.0f - timeLeft);

					phaseTimer = 1f;
					roundState = 3;
					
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
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		SpriteBatch batch = GameState.batch;
		camera.update();

		drawBoard();
		
		batch.setProjectionMatrix(camera.combined);
		beginBoardClip();

		batch.begin();
		drawTimer();

		batch.draw(Assets.brickSprite, viewport.x + 16f, viewport.y + 16f);

		// the launcher, firing for a moment after each launch
		if(throwing)
			batch.draw(Assets.yetiThrowSprite, viewport.x + viewport.width - 37f, viewport.y + 16f);
		else
			batch.draw(Assets.yetiLiftSprite, viewport.x + viewport.width - 32f, viewport.y + 16f);

		if(!throwing)
			batch.draw(Assets.iceSprite, viewport.x + viewport.width - 32f, viewport.y + 32f);

		// interpolate the obstacles only while playing
		if(roundState == 4) {
			for(int n = 0; n < obstacles.size; n++) {
				Obstacle aobs = (Obstacle)obstacles.get(n);
				
				batch.draw(Assets.iceSprite, viewport.x + 16f + GameState.lerp(aobs.previousX, aobs.x, s), viewport.y + 32f);
			}

		} else {
			for(int n = 0; n < obstacles.size; n++)
				batch.draw(Assets.iceSprite, viewport.x + 16f + ((Obstacle)obstacles.get(n)).x, viewport.y + 32f);

		}

		switch(roundState) {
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
		runner.screen = null;
		runner = null;
		touch = null;
		if(obstacles != null)
			obstacles.clear();
		obstacles = null;
		if(obstaclePool != null)
			obstaclePool.clear();
		obstaclePool = null;
	}	
	
}
