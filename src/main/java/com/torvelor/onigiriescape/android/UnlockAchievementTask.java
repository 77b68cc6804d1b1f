/*
 * UI-thread task that unlocks achievement code 6 when connected. The code is fixed in the
 * constructor rather than passed in.
 */
package com.torvelor.onigiriescape.android;

final class UnlockAchievementTask implements Runnable {
	final GameBridge bridge;
	final int achievementCode;

	UnlockAchievementTask(final GameBridge bridge) {
		this.bridge = bridge;
		this.achievementCode = 6;
	}

	public void run() {
		if (bridge.launcher.isSignedIn())
			bridge.launcher.unlockAchievement(achievementCode);
	}
}
