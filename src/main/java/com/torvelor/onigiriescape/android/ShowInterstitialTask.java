/*
 * UI-thread task that shows a loaded interstitial or otherwise requests a throttled load.
 */
package com.torvelor.onigiriescape.android;

final class ShowInterstitialTask implements Runnable {
	final GameBridge bridge;

	ShowInterstitialTask(final GameBridge bridge) {
		this.bridge = bridge;
	}

	public void run() {
		bridge.launcher.showInterstitial();
	}
}
