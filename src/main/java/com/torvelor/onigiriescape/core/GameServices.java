package com.torvelor.onigiriescape.core;

/**
 * Platform services the game asks for: sign-in, scores and achievements, ads, rating and sharing.
 */
public interface GameServices {
    void submitScore(long score);

    void showLeaderboard(long score, int t);

    void showLeaderboards();

    void showAchievements();

    void signIn();

    void signOut();

    void unlockAchievement();

    void submitScoreAndUnlock(long score, int t);

    void rateApp();

    void showBanner();

    void hideBanner();

    void showInterstitial();

    void shareScreenshot(String msg, int level, int x, int y, int width, int height);

    boolean isResumed();
}
