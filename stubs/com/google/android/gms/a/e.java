// Plain stand-in for Google Analytics' screen-view hit builder (short name e).
package com.google.android.gms.a;

import java.util.HashMap;
import java.util.Map;

public final class e {
	/** The hit's fields. */
	public Map<String, String> a() {
		Map<String, String> hit = new HashMap<String, String>();
		hit.put("&t", "screenview");
		return hit;
	}
}
