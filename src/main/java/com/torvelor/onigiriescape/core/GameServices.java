package com.torvelor.onigiriescape.core;

/**
 * Platform services the game asks for: sign-in, scores and achievements, ads, rating and sharing.
 */
public interface GameServices {
    void submitScore(long score);

    void submitScoreAndUnlock(long score, int achievementCode);

    void showLeaderboards();

    void showAchievements();

    void signIn();

    void signOut();

    void unlockAchievement();

    void showLeaderboard(long score, int achievementCode);

    void rateApp();

    void showBanner();

    void hideBanner();

    void showInterstitial();

    void shareScreenshot(String msg, int level, int x, int y, int width, int height);

    boolean isSignedIn();
}
