package com.torvelor.onigiriescape.android;

final class SubmitScoreAndUnlockTask implements Runnable {
	final GameBridge bridge;
	final long score;
	final int t;

	SubmitScoreAndUnlockTask(final GameBridge bridge, long score, int t) {
		this.bridge = bridge;
		this.score = score;
		this.t = t;
	}

	/**
	 * Runs showLeaderboard: signs in first if needed, then opens the leaderboard UI.
	 */
	public void run() {
		bridge.launcher.showLeaderboard(score, t);
	}
}
