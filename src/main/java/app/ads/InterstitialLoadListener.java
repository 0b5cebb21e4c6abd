package app.ads;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import z0.l_2;

public final class InterstitialLoadListener extends InterstitialAdLoadCallback {

    public final AbstractAdViewAdapter adapter;
    /**
     * Both callbacks cast this to l_2, so any other o2.k_2 implementation throws
     * ClassCastException.
     */
    public final o2.k_2 listener;

    public InterstitialLoadListener(AbstractAdViewAdapter adapter, o2.k_2 listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {

        AbstractAdViewAdapter adapter = this.adapter;
        // The ad is stored and its event listener attached before the listener is notified, so
        // adapter.mInterstitialAd is already set when that happens.
        adapter.mInterstitialAd = interstitialAd;
        interstitialAd.setFullScreenContentCallback(new InterstitialEventListener(this.adapter, this.listener));
        ((l_2) this.listener).f(this.adapter);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        ((l_2) this.listener).d(this.adapter, loadAdError);
    }

}
