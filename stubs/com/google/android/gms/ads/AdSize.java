// Plain stand-in for AdMob's AdSize: the smart banner, full width with a height that follows the screen.
package com.google.android.gms.ads;

public final class AdSize {
	public static final AdSize SMART_BANNER = new AdSize();

	private AdSize() {
	}
}
