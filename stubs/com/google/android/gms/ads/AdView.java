// Stand-in for the ad service's AdView: there is no ad server here, so the banner is a plain box
// of its AdSize.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * This stub extends a plain View filled with light grey, whereas the real AdView is a ViewGroup
 * that holds the loaded ad.
 */
public final class AdView extends View {

	private AdSize adSize = AdSize.BANNER;

	public AdView(Context context) {
		super(context);
		setBackgroundColor(Color.LTGRAY);
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdUnitId(String adUnitId) {}

	/**
	 * This stub ignores the ad unit id and loadAd does nothing, whereas the real AdView requests
	 * and shows an ad.
	 */
	public void loadAd(AdRequest adRequest) {}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		// The banner is sized from its AdSize in dp times density, for example 640 by 100 at
		// density 2.
		setMeasuredDimension((int) (adSize.widthDp * density), (int) (adSize.heightDp * density));
	}
}
