/*
 * Application class that holds one analytics Tracker, created on first use. getTracker is
 * synchronized, so concurrent first calls still create only one.
 */
package com.torvelor.onigiriescape.android;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class OnigiriEscapeApp extends Application {
	private Tracker tracker = null;

	public synchronized Tracker getTracker() {
		if (tracker == null)
			tracker = GoogleAnalytics.getInstance(this).newTracker();
		return tracker;
	}
}
