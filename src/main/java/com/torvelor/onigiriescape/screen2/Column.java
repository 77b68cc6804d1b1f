package com.torvelor.onigiriescape.screen2;

/**
 * One of the traps that jump between the columns.
 *
 */
final class Column {
	
	/**
	 * While a trap rests on the ground, x equals row times 16.
	 */
	public float x;          // location in pixels
	public float y;
	public float velocityX;  // pixels per second
	public float velocityY;
	public int row; // the column it is heading for or resting in
	public boolean landed;   // resting on the ground
	
}
