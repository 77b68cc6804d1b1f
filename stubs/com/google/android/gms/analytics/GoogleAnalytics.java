// Plain stand-in for Google Analytics: one instance that hands out in-memory Trackers.
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {
	private static GoogleAnalytics instance;

	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (instance == null)
			instance = new GoogleAnalytics();
		return instance;
	}

	/** A new tracker. */
	public Tracker newTracker() {
		return new Tracker();
	}
}
