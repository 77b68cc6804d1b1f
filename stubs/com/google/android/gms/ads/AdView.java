// Plain stand-in for AdMob's banner AdView: an empty View of the smart banner's size; no ad ever fills it.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

public class AdView extends View {
	private AdSize adSize;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	/** No ad ever fills the banner. */
	public void loadAd(AdRequest request) {
	}

	/** No ad is held, so there is nothing to release. */
	public void destroy() {
	}

	/** Full width; 32, 50 or 90 dp high for screens up to 400 dp, up to 720 dp, and taller. */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (adSize == null) {
			setMeasuredDimension(0, 0);
			return;
		}
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		float screenDp = metrics.heightPixels / metrics.density;
		int dp = screenDp <= 400 ? 32 : screenDp <= 720 ? 50 : 90;
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), Math.round(dp * metrics.density));
	}
}
