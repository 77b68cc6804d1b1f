package com.torvelor.onigiriescape;

import com.badlogic.gdx.g;
import com.badlogic.gdx.q;

public final class ScoreStore {
    // Stores each value only if it beats the saved one.
    public static void saveScores(int highScore, int cageMatchTime) {
        q prefs = g.a.a("onigiriescape_preferences");
        int storedHighScore = prefs.a("highscore");
        // Both values are kept as running maxima, so a larger cageMatchTime counts as the better
        // one. A tie keeps the stored value.
        if (highScore <= storedHighScore) highScore = storedHighScore;
        int storedCageMatchTime = prefs.a("cageMatchTime");
        if (cageMatchTime <= storedCageMatchTime) cageMatchTime = storedCageMatchTime;
        prefs.a("highscore", highScore);
        prefs.a("cageMatchTime", cageMatchTime);
        prefs.a();
    }
}
