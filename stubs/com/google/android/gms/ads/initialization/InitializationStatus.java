// Stand-in for Google Mobile Ads (play-services-ads), which the registry does not serve: no network, no ads.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
