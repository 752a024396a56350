// Stand-in for Google Mobile Ads (play-services-ads), which the registry does not serve: no network, no ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** An empty frame that loads nothing: wrapped, it takes no room. */
public class AdView extends FrameLayout {
	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(AdSize adSize) {
	}

	/**
	 * Loads nothing, unlike the real SDK.
	 */
	public void loadAd(AdRequest request) {
	}
}
