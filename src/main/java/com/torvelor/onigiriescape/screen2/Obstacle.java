package com.torvelor.onigiriescape.screen2;

/**
 * A pooled obstacle sliding toward the player.
 *
 */
final class Obstacle {
	
	/**
	 * x moves left each update, and previousX keeps the value from the update before.
	 */
	public float x;
	public float previousX; // for interpolation
}
