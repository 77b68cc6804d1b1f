package com.torvelor.onigiriescape.core;

import com.badlogic.gdx.utils.m;

public final class Settings {
    /**
     * These are defaults only: 2 to 5 for the counts and 500 for spawnDistance.
     */
    public int minCount = 2;
    public int maxCount = 5;
    public float spawnDistance = 500.0F;
    public m cache = new m();
}
