// Stand-in for the StartApp SDK, which the registry does not serve: no network, no ads.
package com.startapp.sdk.adsbase;

public class StartAppAd {
	/**
	 * Does nothing, unlike the real SDK.
	 */
	public static void disableSplash() {
	}
}
