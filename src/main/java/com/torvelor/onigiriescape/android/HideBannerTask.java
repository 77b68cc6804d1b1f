/*
 * UI-thread task that hides the banner with GONE, so the banner takes no layout space.
 */
package com.torvelor.onigiriescape.android;

import android.view.View;

final class HideBannerTask implements Runnable {
	final GameBridge bridge;

	HideBannerTask(final GameBridge bridge) {
		this.bridge = bridge;
	}

	public void run() {
		bridge.launcher.adView.setVisibility(View.GONE);
	}
}
