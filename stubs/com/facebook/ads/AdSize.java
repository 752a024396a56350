// Stand-in for the Facebook Audience Network SDK, which the registry does not serve: no network, no ads.
package com.facebook.ads;

public class AdSize {
	public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
