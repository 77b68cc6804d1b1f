/*
 * Persists the best score and best cage-match time to application preferences, keeping the larger
 * of each new and stored value.
 */
package com.torvelor.onigiriescape;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public final class ScoreStore {
    // Stores each value only if it beats the saved one.
    public static void saveScores(int highScore, int cageMatchTime) {
        Preferences prefs = Gdx.app.getPreferences("onigiriescape_preferences");
        // A missing key reads as 0, so on the first save any positive value is kept; with 120
        // stored and 90 passed, 120 is written back.
        int storedHighScore = prefs.getInteger("highscore");
        if (highScore <= storedHighScore) highScore = storedHighScore;
        int storedCageMatchTime = prefs.getInteger("cageMatchTime");
        if (cageMatchTime <= storedCageMatchTime) cageMatchTime = storedCageMatchTime;
        prefs.putInteger("highscore", highScore);
        prefs.putInteger("cageMatchTime", cageMatchTime);
        prefs.flush();
    }
}
