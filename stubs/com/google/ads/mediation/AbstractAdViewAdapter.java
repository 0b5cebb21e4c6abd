// Stand-in for the ads SDK's AbstractAdViewAdapter: the mediation adapter, holding the interstitial it loaded.
package com.google.ads.mediation;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public abstract class AbstractAdViewAdapter {
    public InterstitialAd mInterstitialAd;
}
