/*
 * Saves three pairs through ScoreStore and reads the preference file after each, checking that the
 * distance and the cage time each keep their own maximum.
 */
package com.torvelor.onigiriescape;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** ScoreStore keeps the best distance and the best cage time as separate maxima. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land")
public class ScoreStoreTest {
    @Test
    public void eachValueIsKeptOnlyWhenItBeatsTheStoredOne() {
        SharedPreferences prefs = GameDriver.launch().launcher
                .getSharedPreferences("onigiriescape_preferences", Context.MODE_PRIVATE);
        ScoreStore.saveScores(100, 30);
        assertStored(prefs, 100, 30);
        // 99 loses to 100 while 31 beats 30, so only the cage time changes; the next call reverses
        // this.
        ScoreStore.saveScores(99, 31);
        assertStored(prefs, 100, 31);
        ScoreStore.saveScores(101, 30);
        assertStored(prefs, 101, 31);
    }

    /**
     * The -1 default makes a missing key fail instead of matching.
     */
    private static void assertStored(SharedPreferences prefs, int highScore, int cageMatchTime) {
        assertEquals(highScore, prefs.getInt("highscore", -1));
        assertEquals(cageMatchTime, prefs.getInt("cageMatchTime", -1));
    }
}
