// Stand-in for libGDX's Animation.PlayMode (short name c): the one mode the game uses.
package com.badlogic.gdx.graphics.g2d;

public enum c {
    LOOP
}
