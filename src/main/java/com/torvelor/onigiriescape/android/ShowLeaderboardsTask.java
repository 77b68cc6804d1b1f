/*
 * UI-thread task that opens all leaderboards, or queues that and starts sign-in when signed out.
 */
package com.torvelor.onigiriescape.android;

final class ShowLeaderboardsTask implements Runnable {
	final GameBridge bridge;

	ShowLeaderboardsTask(final GameBridge bridge) {
		this.bridge = bridge;
	}

	public void run() {
		bridge.launcher.showLeaderboards();
	}
}
