package com.torvelor.onigiriescape.android;

import com.badlogic.gdx.Gdx;
import com.torvelor.onigiriescape.core.GameServices;

/**
 * Platform services for the core code. Calls that touch Android views or activities are posted
 * with runOnUiThread, so they run later and return nothing.
 */
final class GameBridge implements GameServices {
	private int lastLevel = -1;
	private long lastShareTime = 0;
	private String lastScreenshotPath = null;
	public final AndroidLauncher launcher;

	public GameBridge(AndroidLauncher launcher) {
		this.launcher = launcher;
	}

	@Override
	public void submitScore(long score) {
		launcher.runOnUiThread(new SubmitScoreTask(this, score));
	}

	/** Submits the score and unlocks the achievement; nothing happens when signed out. */
	@Override
	public void submitScoreAndUnlock(long score, int achievementCode) {
		launcher.runOnUiThread(new SubmitScoreAndUnlockTask(this, score, achievementCode));
	}

	@Override
	public void showLeaderboards() {
		launcher.runOnUiThread(new ShowLeaderboardsTask(this));
	}

	@Override
	public void showAchievements() {
		launcher.runOnUiThread(new ShowAchievementsTask(this));
	}

	@Override
	public void signIn() {
		launcher.runOnUiThread(new SignInTask(this));
	}

	@Override
	public void signOut() {
		launcher.runOnUiThread(new SignOutTask(this));
	}

	@Override
	public void unlockAchievement() {
		launcher.runOnUiThread(new UnlockAchievementTask(this));
	}

	@Override
	public void showLeaderboard(long score, int achievementCode) {
		launcher.runOnUiThread(new ShowLeaderboardTask(this, score, achievementCode));
	}

	@Override
	public void rateApp() {
		Gdx.net.openURI("market://details?id=com.example.onigiriescape");
	}

	@Override
	public void showBanner() {
		launcher.runOnUiThread(new ShowBannerTask(this));
	}

	@Override
	public void hideBanner() {
		launcher.runOnUiThread(new HideBannerTask(this));
	}

	@Override
	public void showInterstitial() {
		launcher.runOnUiThread(new ShowInterstitialTask(this));
	}

	/**
	 * Reuses the last screenshot when the same level is shared again within 30000 ms; each
	 * capture starts that window and each reuse restarts it. abs lets a small backward clock
	 * step still count as recent.
	 * lastScreenshotPath null and lastLevel -1 force a capture on the first call.
	 */
	@Override
	public void shareScreenshot(String msg, int level, int x, int y, int width, int height) {
		String path;
		if (level == lastLevel && lastScreenshotPath != null && Math.abs(System.currentTimeMillis() - lastShareTime) < 30 * 1000) {
			lastShareTime = System.currentTimeMillis();
			path = lastScreenshotPath;
			launcher.runOnUiThread(new ShareFileTask(this, msg, path));
		} else {
			path = Screenshot.saveScreenshot(x, y, width, height);
			lastScreenshotPath = path;
			lastLevel = level;
			lastShareTime = System.currentTimeMillis();
			launcher.runOnUiThread(new ShareNewScreenshotTask(this, msg, path));
		}
	}

	/**
	 * Reflects the last sign-in callback, not the activity lifecycle.
	 */
	@Override
	public boolean isSignedIn() {
		return AndroidLauncher.lastSignInSucceeded;
	}
}
