/*
 * Holds one knife's board-local position; prevX is the x from the previous update.
 */
package com.torvelor.onigiriescape.screen2;

final class Knife {
    public float x, y, prevX;
}
