// Stand-in for the ad service's InterstitialAd: there is no ad server here, so loading loads
// nothing and isLoaded stays false.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

	public InterstitialAd(Context context) {}

	public void setAdUnitId(String adUnitId) {}

	/**
	 * Nothing is ever loaded and the listener is never called, while the real InterstitialAd
	 * fetches an ad and reports to its listener.
	 */
	public void loadAd(AdRequest adRequest) {}

	public void setAdListener(AdListener adListener) {}

	public boolean isLoaded() {
		// This stub always returns false, whereas the real one returns true once an ad has loaded.
		return false;
	}

	public void show() {}
}
