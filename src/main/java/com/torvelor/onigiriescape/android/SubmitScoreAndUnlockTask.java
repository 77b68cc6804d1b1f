/*
 * Carries a score and achievement code to AndroidLauncher.submitScoreAndUnlock on the UI thread.
 * When the player is signed out, both are dropped rather than queued.
 */
package com.torvelor.onigiriescape.android;

final class SubmitScoreAndUnlockTask implements Runnable {
	final GameBridge bridge;
	final long score;
	final int achievementCode;

	SubmitScoreAndUnlockTask(final GameBridge bridge, long score, int achievementCode) {
		this.bridge = bridge;
		this.score = score;
		this.achievementCode = achievementCode;
	}

	public void run() {
		bridge.launcher.submitScoreAndUnlock(score, achievementCode);
	}
}
