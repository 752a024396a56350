// Stand-in for Google Mobile Ads (play-services-ads), which the registry does not serve: no network, no ads.
package com.google.android.gms.ads;

public class AdRequest {
	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
