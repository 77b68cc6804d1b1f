/*
 * UI-thread task that makes the banner visible again after HideBannerTask set it to GONE.
 */
package com.torvelor.onigiriescape.android;

import android.view.View;

final class ShowBannerTask implements Runnable {
	final GameBridge bridge;

	ShowBannerTask(final GameBridge bridge) {
		this.bridge = bridge;
	}

	public void run() {
		bridge.launcher.adView.setVisibility(View.VISIBLE);
	}
}
