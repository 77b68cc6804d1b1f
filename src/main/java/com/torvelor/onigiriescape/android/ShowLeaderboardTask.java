/*
 * Carries the score and achievement code to AndroidLauncher.showLeaderboard on the UI thread. Both
 * are used only when the player must sign in first.
 */
package com.torvelor.onigiriescape.android;

final class ShowLeaderboardTask implements Runnable {
	final GameBridge bridge;
	final long score;
	final int achievementCode;

	ShowLeaderboardTask(final GameBridge bridge, long score, int achievementCode) {
		this.bridge = bridge;
		this.score = score;
		this.achievementCode = achievementCode;
	}

	public void run() {
		bridge.launcher.showLeaderboard(score, achievementCode);
	}
}
