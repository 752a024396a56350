// Stand-in for the Facebook Audience Network SDK, which the registry does not serve: no network, no ads.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** An empty frame that loads nothing: wrapped, it takes no room. */
public class AdView extends FrameLayout {
	public AdView(Context context, String placementId, AdSize adSize) {
		super(context);
	}

	/**
	 * Does nothing, unlike the real SDK.
	 */
	public void loadAd() {
	}
}
