/*
 * UI-thread task that opens the achievements screen, queuing it behind sign-in when signed out.
 */
package com.torvelor.onigiriescape.android;

final class ShowAchievementsTask implements Runnable {
	final GameBridge bridge;

	ShowAchievementsTask(final GameBridge bridge) {
		this.bridge = bridge;
	}

	public void run() {
		bridge.launcher.showAchievements();
	}
}
