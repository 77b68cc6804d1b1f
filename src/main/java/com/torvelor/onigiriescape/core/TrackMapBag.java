package com.torvelor.onigiriescape.core;

import com.badlogic.gdx.utils.IntArray;

public final class TrackMapBag {
    /**
     * These are defaults only: 2 to 5 for the counts and 500 for distanceStep.
     */
    public int baseCount = 2;
    public int maxCount = 5;
    public float distanceStep = 500.0F;
    public IntArray bag = new IntArray();
}
