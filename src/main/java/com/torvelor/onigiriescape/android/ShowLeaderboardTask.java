package com.torvelor.onigiriescape.android;

final class ShowLeaderboardTask implements Runnable {
	final GameBridge bridge;
	final long score;
	final int t;

	ShowLeaderboardTask(final GameBridge bridge, long score, int t) {
		this.bridge = bridge;
		this.score = score;
		this.t = t;
	}

	/**
	 * Runs submitScoreAndUnlock: no UI opens, and nothing happens when signed out.
	 */
	public void run() {
		bridge.launcher.submitScoreAndUnlock(score, t);
	}
}
