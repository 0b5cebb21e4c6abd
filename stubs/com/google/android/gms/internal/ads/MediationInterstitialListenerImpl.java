// Stand-in for the ads SDK's mediation interstitial listener: records and logs what the adapter reports.
package com.google.android.gms.internal.ads;

import android.util.Log;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;

import java.util.ArrayList;
import java.util.List;

public class MediationInterstitialListenerImpl implements MediationInterstitialListener {
    public final List<String> events = new ArrayList<>();

    public void onAdLoaded(AbstractAdViewAdapter adapter) {
        record("loaded");
    }

    public void onAdFailedToLoad(AbstractAdViewAdapter adapter, LoadAdError error) {
        record("failed " + error);
    }

    public void onAdClosed(AbstractAdViewAdapter adapter) {
        record("closed");
    }

    public void onAdOpened(AbstractAdViewAdapter adapter) {
        record("opened");
    }

    private void record(String event) {
        events.add(event);
        Log.d("Ads", "interstitial " + event);
    }
}
