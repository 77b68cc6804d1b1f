// Plain stand-in for AdMob's InterstitialAd: every load reports no fill to the listener, so it is never loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
	/** Loads asked for, by every interstitial. */
	public static int loads;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private AdListener listener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		loads++;
		final AdListener l = listener;
		if (l != null)
			handler.post(new Runnable() {
				public void run() {
					l.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
				}
			});
	}

	public boolean isLoaded() {
		return false;
	}

	/** With no ad loaded there is nothing to show. */
	public void show() {
	}
}
