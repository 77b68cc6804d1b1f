/*
 * UI-thread task that submits a score, which is dropped if the player is not connected.
 */
package com.torvelor.onigiriescape.android;

final class SubmitScoreTask implements Runnable {
	final GameBridge bridge;
	final long score;

	SubmitScoreTask(final GameBridge bridge, long score) {
		this.bridge = bridge;
		this.score = score;
	}

	public void run() {
		bridge.launcher.submitScore(score);
	}
}
