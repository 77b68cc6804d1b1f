package com.torvelor.onigiriescape.screen2;

import com.badlogic.gdx.utils.Pool;

/**
 * Pool that creates obstacle objects.
 *
 */
final class ObstaclePool extends Pool {

	/**
	 * Builds a new Obstacle whenever the pool has none to hand back.
	 */
	@Override
	protected final Object newObject() {
		return new Obstacle();
	}
	
}
