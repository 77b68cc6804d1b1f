package com.torvelor.onigiriescape.screen2;

/**
 * One of the traps that jump between the columns.
 *
 */
final class Pudding {
	
	/**
	 * While a trap rests on the ground, x equals targetColumn times 16.
	 */
	public float x;          // location in pixels
	public float y;
	public float velocityX;  // pixels per second
	public float velocityY;
	public int targetColumn; // the column it is heading for or resting in
	public boolean landed;   // resting on the ground
	
}
