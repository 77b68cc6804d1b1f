package com.torvelor.onigiriescape.screen2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.IntArray;
import com.torvelor.onigiriescape.Assets;
import com.torvelor.onigiriescape.core.GameState;
import com.torvelor.onigiriescape.core.InputHandler;

/**
 * Traps drop onto a row of columns and the player steps left or right
 * to stay out from under them until the time runs out.
 *
 */
public final class ColumnScreen extends BaseScreen {
	
	// the column the player stands in
	private int playerColumn;
	
	// how long this screen has been running, used to animate sprites
	private float elapsed;
	
	// how long the traps have been resting on the ground, seconds
	private float timer;
	
	/**
	 * Six traps are made once. Only the first puddingCount of them move, collide and get drawn.
	 */
	private Pudding[] puddings = new Pudding[6];
	
	// how many of the six traps are used this round
	private int puddingCount;
	
	private InputHandler touch;
	
	// was the player hit by a trap?
	private boolean hit;
	
	// used to wait a bit before switching screens
	private float endDelay;
	
	/**
	 * Puts a trap at rest with x at 16 pixels per column, so x and targetColumn agree. For example, column
	 * 7 gives x 112.
	 */
	private static void resetPudding(Pudding pudding, int startingColumn) {
		// reset to defaults, resting on the ground
		pudding.y = 0f;
		pudding.x = startingColumn * 16f;
		pudding.velocityY = 0f;
		pudding.velocityX = 0f;
		pudding.targetColumn = startingColumn;
		pudding.landed = true;
	}
	
	// the columns that have not been given to a trap yet
	private IntArray available = new IntArray(false, 8);

	/**
	 * All six slots are filled up front, so reset and update never meet an empty slot.
	 */
	public ColumnScreen() {
	    puddings[0] = new Pudding();
	    puddings[1] = new Pudding();
	    puddings[2] = new Pudding();
	    puddings[3] = new Pudding();
	    puddings[4] = new Pudding();
	    puddings[5] = new Pudding();
	}
	
	@Override
	public void show() {
		// now register myself to watch the touch/mouse clicks
		touch = new InputHandler();
		Gdx.input.setInputProcessor(touch);
	}

	/**
	 * Examples: a value of 0 gives 2 traps, 1000 gives 4, and 1500 or more is held at 5.
	 */
	public void startRound(int type) {
		// two traps at first, one more every 500, at most five
		puddingCount = ((int)(type / 500f)) + 2;
		if(puddingCount > 5)
			puddingCount = 5;

		// Traps start in columns 7 down to 2, so none rests on column 0 where the player begins.
		resetPudding(puddings[0], 7);
		resetPudding(puddings[1], 6);
		resetPudding(puddings[2], 5);
		resetPudding(puddings[3], 4);
		resetPudding(puddings[4], 3);
		resetPudding(puddings[5], 2);

	    elapsed = 0f;
		timer = 0f;
		timeLeft = 10.0f;
		playerColumn = 0;
		endDelay = 0f;
		hit = false;
		// Level 4 is the playing state in update. Levels 2 and 3 are the waits after a time out or
		// a hit.
		roundState = 4;
		
		available.size = 0;
		for(int n = 0; n < 8; n++)
			available.add(n);
	}

	@Override
	public void hide() {
		Gdx.input.setInputProcessor(null);
		touch = null;
	}

	@Override
	public void update(float s) {
		
		// used to animate sprites
		elapsed += s;
		
		// state machine
		switch(roundState) {
				
			// timed out, wait a bit before reporting the result
			case 2:
				endDelay -= s;
	
				if(endDelay < 0.0f) {
					GameState.minigameResult = 1;
					GameState.screenStack.pop(false);
				}
				
				break;
				
			// hit by a trap, wait a bit before reporting the result
			case 3:
				endDelay -= s;
				
				if(endDelay < 0.0f) {
					GameState.minigameResult = 2;
					GameState.screenStack.pop(false);
				}
				
				break;
				
			// playing!
			case 4:
				// how long until the round is over
				timeLeft -= s;
	
				// only count while the first trap rests on the ground
				if(puddings[0].landed)
					timer += s;
	
				// time for the traps to jump to new columns?
				if(timer > 0.5f) {
					// This resets to zero instead of subtracting 0.5, so the next jump always
					// comes a full half second after the first trap lands.
					timer = 0f;
	
					// make all used traps jump up
					for(int n = 0; n < puddingCount; n++) {
						puddings[n].y = 0f;
						// Gravity below takes 10 off per update call, not scaled by s, so how long
						// a trap stays up depends on how often update runs.
						puddings[n].velocityY = 256f;
						puddings[n].landed = false;
					}
	
					available.size = 0;
					for(int n = 0; n < 8; n++)
						available.add(n);
	
					// one random trap goes for the player's column
					int starting = MathUtils.random(0, puddingCount - 1);
	
					// take the player's column out of the free ones
					IntArray available = this.available;
					// These locals shadow the fields of the same names for the rest of this block.
					int column = this.playerColumn;
					int[] items = available.items;
					int n = available.size;
					for(int i = 0; i < n; i++) {
						if(items[i] == column) {
							available.removeIndex(i);
							break;
						}
					}
	
					// The speed is in pixels per second and covers the gap in one second of air.
					// For example, going from row 3 to row 0 gives -48. A trap that lands sooner
					// is snapped to its row.
					puddings[starting].velocityX = (this.playerColumn - puddings[starting].targetColumn) * 16f;
					puddings[starting].targetColumn = this.playerColumn;
	
					// the other traps take random free columns
					for(int offset = 1; offset < puddingCount; offset++) {
						// Walking on from starting with wrap-around visits every other visible
						// trap once. For example, with 5 traps and starting 3 the order is 4, 0,
						// 1, 2.
						final int next = (starting + offset) % puddingCount;
						final int random = MathUtils.random(0, available.size - 1);
						final int selected = available.removeIndex(random);
	
						puddings[next].velocityX = (selected - puddings[next].targetColumn) * 16f;
						puddings[next].targetColumn = selected;
					}
	
				}

				for(int n = 0; n < puddingCount; n++) {
					// gravity
					puddings[n].velocityY -= 10f;
					puddings[n].y += puddings[n].velocityY * s;
					
					// stopping on the ground
					if(puddings[n].y < 0f) {
						puddings[n].y = 0f;
						puddings[n].landed = true;
					}
	
					// sliding sideways while in the air, snapped to the column once landed
					if(puddings[n].landed == false)
						puddings[n].x += puddings[n].velocityX * s;
					else
						puddings[n].x = puddings[n].targetColumn * 16f;
	
					// overshot the target column?
					if(puddings[n].velocityX > 0f && puddings[n].x > (puddings[n].targetColumn * 16f)
					|| puddings[n].velocityX < 0f && puddings[n].x < (puddings[n].targetColumn * 16f)) {
						// Snapping and stopping here keeps a trap from drifting past its row while
						// still in the air.
						puddings[n].x = puddings[n].targetColumn * 16f;
						puddings[n].velocityX = 0f;
					}
	
				}
	
				if(touch.touched) {
					
					// step toward the half of the screen that was touched
					GameState.touchPoint.set(touch.touchX, touch.touchY, 0f);
					camera.unproject(GameState.touchPoint);
	
					// A touch exactly on the middle line moves the player neither way.
					final float halfviewport = GameState.viewportWidth * 0.5f;
	
					if(GameState.touchPoint.x < halfviewport)
						playerColumn--;
	
					if(GameState.touchPoint.x > halfviewport)
						playerColumn++;
	
					// keep the player on the board
					playerColumn = MathUtils.clamp(playerColumn, 7);
				}
	
				// Both boxes go back to the pool after the check, whether or not the check ran.
				Rectangle player = GameState.rectanglePool.obtain();
				Rectangle column1 = GameState.rectanglePool.obtain();
				
				// only check while the traps are near the ground
				if(puddings[0].y < 16f) {
					
					// 10 x 10 boxes with 3 px of padding on all sides
					player.x = 3f + (playerColumn * 16f);
					// The player always stands on the ground, so only x follows the column.
					player.y = 3f;
					player.height = 10f;
					player.width = 10f;
	
					column1.height = 10f;
					column1.width = 10f;
					
					for(int n = 0; n < puddingCount; n++) {
						column1.x = 3f + puddings[n].x;
						column1.y = 3f + puddings[n].y;
						
						if(column1.overlaps(player)) {
							hit = true;
							// Setting n to the limit ends the loop at the first hit.
							n = puddingCount;
						}
					}
				}
	
				GameState.rectanglePool.free(player);
				GameState.rectanglePool.free(column1);
	
				// Clearing the flag here makes each touch count for one frame only.
				touch.touched = false;
				
				// time out
				if(timeLeft < 0f) {
					// A time out and a hit on the same frame end as a hit, because the hit check
					// runs after this one and sets level 3.
					endDelay = 1f;
					roundState = 2;
	
				}
	
				// hit, play the hit sound
				if(hit == true) {
					GameState.playSound(Assets.hurtSound);
					GameState.secondsSurvived = (int)(10.0f - timeLeft);
					endDelay = 1f;
					roundState = 3;
					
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
		for(int n = 0; n < puddingCount; n++) {
			// Traps on the ground draw the net animation. Traps in the air draw the trap sprite at
			// the same spot.
			if(puddings[n].landed == true)
				batch.draw(Assets.puddingAnimation.getKeyFrame(elapsed), viewport.x + 16f + puddings[n].x, viewport.y + 16f + puddings[n].y);
			else
				batch.draw(Assets.puddingJumpSprite, viewport.x + 16f + puddings[n].x, viewport.y + 16f + puddings[n].y);
		}

		// playing or timed out
		if(((roundState == 4) || (roundState == 2))) {
			batch.draw(Assets.onigiriDanceAnimation.getKeyFrame(elapsed), viewport.x + 16f + (playerColumn * 16f), viewport.y + 16f);

			// caught
		} else {
			batch.draw(Assets.onigiriCryAnimation.getKeyFrame(elapsed), viewport.x + 16f + (playerColumn * 16f), viewport.y + 16f);

		}

		batch.end();

		com.badlogic.gdx.scenes.scene2d.utils.ScissorStack.popScissors();
	}

	@Override
	public void dispose() {
		available.size = 0;
		available = null;
		puddings = null;
	}

}
