/*
 * Keeps an interstitial loaded. A closed ad triggers an immediate reload, and a failed load is
 * retried only when two minutes have passed since AndroidLauncher's last throttled load.
 */
package com.torvelor.onigiriescape.android;

import com.google.android.gms.ads.AdListener;

final class InterstitialListener extends AdListener {
	final AndroidLauncher launcher;

	InterstitialListener(final AndroidLauncher launcher) {
		this.launcher = launcher;
	}

	@Override
	public void onAdClosed() {
		launcher.loadInterstitial();
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		long time = System.currentTimeMillis();
		if (time > launcher.lastInterstitialLoadTime + 1000 * 60 * 2) {
			launcher.lastInterstitialLoadTime = time;
			launcher.loadInterstitial();
		}
	}
}
