// Stand-in for the ads SDK's banner client: holds the banner's ad manager once loadAd has run.
package com.google.android.gms.internal.ads;

public class AdViewClient {
    public BannerAdManager adManager;
}
