/*
 * At application start, initializes the StartApp SDK with its splash ad turned off, then
 * initializes Google Mobile Ads, passing onAdsInitialized as the completion callback.
 */
package com.veldabex.korner.utils;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import app.BaseApplication;

public class FirebaseHandler extends BaseApplication {
	@Override
	public void onCreate(){
		super.onCreate();
		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
		StartAppAd.disableSplash();
		MobileAds.initialize(this, FirebaseHandler::onAdsInitialized);
	}

	private static void onAdsInitialized(InitializationStatus initializationStatus) {
	}
}
