// Plain stand-in for Google Analytics' Tracker: set fields and sent hits are kept in memory.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Tracker {
	public final Map<String, String> fields = new HashMap<String, String>();
	/** Every hit sent, with the fields set at the time. */
	public final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();

	/** Sets a field sent with every later hit. */
	public void set(String key, String value) {
		fields.put(key, value);
	}

	/** Sends a hit. */
	public void send(Map<String, String> hit) {
		Map<String, String> sent = new HashMap<String, String>(fields);
		sent.putAll(hit);
		hits.add(sent);
	}
}
