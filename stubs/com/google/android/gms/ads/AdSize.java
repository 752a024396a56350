// Stand-in for Google Mobile Ads (play-services-ads), which the registry does not serve: no network, no ads.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
	/**
	 * Width ignored, unlike the real SDK.
	 */
	public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
		return new AdSize();
	}
}
