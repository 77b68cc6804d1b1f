// Plain stand-in for Google Analytics' screen-view hit builder.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public final class ScreenViewBuilder {
	/** The hit's fields. */
	public Map<String, String> build() {
		Map<String, String> hit = new HashMap<String, String>();
		hit.put("&t", "screenview");
		return hit;
	}
}
