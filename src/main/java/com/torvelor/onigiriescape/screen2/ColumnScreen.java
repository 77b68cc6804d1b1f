package com.torvelor.onigiriescape.screen2;

import com.badlogic.gdx.Gdx;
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
	private int column;
	
	// how long this screen has been running, used to animate sprites
	private float elapsed;
	
	// how long the traps have been resting on the ground, seconds
	private float timer;
	
	/**
	 * Six traps are made once. Only the first visibleColumns of them move, collide and get drawn.
	 */
	private Column[] columns = new Column[6];
	
	// how many of the six traps are used this round
	private int visibleColumns;
	
	private InputHandler touch;
	
	// was the player hit by a trap?
	private boolean hit;
	
	// used to wait a bit before switching screens
	private float timeLeft2;
	
	/**
	 * Puts a trap at rest with x at 16 pixels per column, so x and row agree. For example, column
	 * 7 gives x 112.
	 */
	private static void resetColumn(Column column, int startingColumn) {
		// reset to defaults, resting on the ground
		column.y = 0f;
		column.x = startingColumn * 16f;
		column.velocityY = 0f;
		column.velocityX = 0f;
		column.row = startingColumn;
		column.landed = true;
	}
	
	// the columns that have not been given to a trap yet
	private IntArray available = new IntArray(false, 8);

	/**
	 * All six slots are filled up front, so reset and update never meet an empty slot.
	 */
	public ColumnScreen() {
	    columns[0] = new Column();
	    columns[1] = new Column();
	    columns[2] = new Column();
	    columns[3] = new Column();
	    columns[4] = new Column();
	    columns[5] = new Column();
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
		visibleColumns = ((int)(type / 500f)) + 2;
		if(visibleColumns > 5)
			visibleColumns = 5;

		// Traps start in columns 7 down to 2, so none rests on column 0 where the player begins.
		resetColumn(columns[0], 7);
		resetColumn(columns[1], 6);
		resetColumn(columns[2], 5);
		resetColumn(columns[3], 4);
		resetColumn(columns[4], 3);
		resetColumn(columns[5], 2);

	    elapsed = 0f;
		timer = 0f;
		timeLeft = 10.0f;
		column = 0;
		timeLeft2 = 0f;
		hit = false;
		// Level 4 is the playing state in update. Levels 2 and 3 are the waits after a time out or
		// a hit.
		level = 4;
		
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
		switch(level) {
				
			// timed out, wait a bit before reporting the result
			case 2:
				timeLeft2 -= s;
	
				if(timeLeft2 < 0.0f) {
					GameState.score = 1;
					GameState.screenStack.pop(false);
				}
				
				break;
				
			// hit by a trap, wait a bit before reporting the result
			case 3:
				timeLeft2 -= s;
				
				if(timeLeft2 < 0.0f) {
					GameState.score = 2;
					GameState.screenStack.pop(false);
				}
				
				break;
				
			// playing!
			case 4:
				// how long until the round is over
				timeLeft -= s;
	
				// only count while the first trap rests on the ground
				if(columns[0].landed)
					timer += s;
	
				// time for the traps to jump to new columns?
				if(timer > 0.5f) {
					// This resets to zero instead of subtracting 0.5, so the next jump always
					// comes a full half second after the first trap lands.
					timer = 0f;
	
					// make all used traps jump up
					for(int n = 0; n < visibleColumns; n++) {
						columns[n].y = 0f;
						// Gravity below takes 10 off per update call, not scaled by s, so how long
						// a trap stays up depends on how often update runs.
						columns[n].velocityY = 256f;
						columns[n].landed = false;
					}
	
					available.size = 0;
					for(int n = 0; n < 8; n++)
						available.add(n);
	
					// one random trap goes for the player's column
					int starting = MathUtils.random(0, visibleColumns - 1);
	
					// take the player's column out of the free ones
					IntArray available = this.available;
					// These locals shadow the fields of the same names for the rest of this block.
					int column = this.column;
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
					columns[starting].velocityX = (this.column - columns[starting].row) * 16f;
					columns[starting].row = this.column;
	
					// the other traps take random free columns
					for(int offset = 1; offset < visibleColumns; offset++) {
						// Walking on from starting with wrap-around visits every other visible
						// trap once. For example, with 5 traps and starting 3 the order is 4, 0,
						// 1, 2.
						final int next = (starting + offset) % visibleColumns;
						final int random = MathUtils.random(0, available.size - 1);
						final int selected = available.removeIndex(random);
	
						columns[next].velocityX = (selected - columns[next].row) * 16f;
						columns[next].row = selected;
					}
	
				}

				for(int n = 0; n < visibleColumns; n++) {
					// gravity
					columns[n].velocityY -= 10f;
					columns[n].y += columns[n].velocityY * s;
					
					// stopping on the ground
					if(columns[n].y < 0f) {
						columns[n].y = 0f;
						columns[n].landed = true;
					}
	
					// sliding sideways while in the air, snapped to the column once landed
					if(columns[n].landed == false)
						columns[n].x += columns[n].velocityX * s;
					else
						columns[n].x = columns[n].row * 16f;
	
					// overshot the target column?
					if(columns[n].velocityX > 0f && columns[n].x > (columns[n].row * 16f)
					|| columns[n].velocityX < 0f && columns[n].x < (columns[n].row * 16f)) {
						// Snapping and stopping here keeps a trap from drifting past its row while
						// still in the air.
						columns[n].x = columns[n].row * 16f;
						columns[n].velocityX = 0f;
					}
	
				}
	
				if(touch.touched) {
					
					// step toward the half of the screen that was touched
					GameState.touchPoint.set(touch.touchX, touch.touchY, 0f);
					camera.unproject(GameState.touchPoint);
	
					// A touch exactly on the middle line moves the player neither way.
					final float halfviewport = GameState.viewportWidth * 0.5f;
	
					if(GameState.touchPoint.x < halfviewport)
						column--;
	
					if(GameState.touchPoint.x > halfviewport)
						column++;
	
					// keep the player on the board
					column = MathUtils.clamp(column, 7);
				}
	
				// Both boxes go back to the pool after the check, whether or not the check ran.
				Rectangle player = GameState.vector2Pool.obtain();
				Rectangle column1 = GameState.vector2Pool.obtain();
				
				// only check while the traps are near the ground
				if(columns[0].y < 16f) {
					
					// 10 x 10 boxes with 3 px of padding on all sides
					player.x = 3f + (column * 16f);
					// The player always stands on the ground, so only x follows the column.
					player.y = 3f;
					player.height = 10f;
					player.width = 10f;
	
					column1.height = 10f;
					column1.width = 10f;
					
					for(int n = 0; n < visibleColumns; n++) {
						column1.x = 3f + columns[n].x;
						column1.y = 3f + columns[n].y;
						
						if(column1.overlaps(player)) {
							hit = true;
							// Setting n to the limit ends the loop at the first hit.
							n = visibleColumns;
						}
					}
				}
	
				GameState.vector2Pool.free(player);
				GameState.vector2Pool.free(column1);
	
				// Clearing the flag here makes each touch count for one frame only.
				touch.touched = false;
				
				// time out
				if(timeLeft < 0f) {
					// A time out and a hit on the same frame end as a hit, because the hit check
					// runs after this one and sets level 3.
					timeLeft2 = 1f;
					level = 2;
	
				}
	
				// hit, play the hit sound
				if(hit == true) {
					GameState.playSound(Assets.hurtSound);
					GameState.level = (int)(10.0f - timeLeft);
					timeLeft2 = 1f;
					level = 3;
					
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
		for(int n = 0; n < visibleColumns; n++) {
			// Traps on the ground draw the net animation. Traps in the air draw the trap sprite at
			// the same spot.
			if(columns[n].landed == true)
				batch.draw(Assets.puddingAnimation.getKeyFrame(elapsed), viewport.x + 16f + columns[n].x, viewport.y + 16f + columns[n].y);
			else
				batch.draw(Assets.puddingJumpSprite, viewport.x + 16f + columns[n].x, viewport.y + 16f + columns[n].y);
		}

		// playing or timed out
		if(((level == 4) || (level == 2))) {
			batch.draw(Assets.onigiriDanceAnimation.getKeyFrame(elapsed), viewport.x + 16f + (column * 16f), viewport.y + 16f);

			// caught
		} else {
			batch.draw(Assets.onigiriCryAnimation.getKeyFrame(elapsed), viewport.x + 16f + (column * 16f), viewport.y + 16f);

		}

		batch.end();

		com.badlogic.gdx.scenes.scene2d.utils.ScissorStack.popScissors();
	}

	@Override
	public void dispose() {
		available.size = 0;
		available = null;
		columns = null;
	}

}
