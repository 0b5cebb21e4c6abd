/*
 * Handles the result of an interstitial load for one adapter and reports it to a mediation
 * listener. On success it stores the ad on the adapter, attaches an InterstitialEventListener so
 * that later show and dismiss events reach the same listener, and then reports the load. On
 * failure it passes the error straight through.
 */
package app.ads;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.google.android.gms.ads.mediation.MediationInterstitialListener;
import com.google.android.gms.internal.ads.MediationInterstitialListenerImpl;

public final class InterstitialLoadListener extends InterstitialAdLoadCallback {

    public final AbstractAdViewAdapter adapter;
    /**
     * Both callbacks cast this to MediationInterstitialListenerImpl, so any other
     * MediationInterstitialListener implementation throws ClassCastException.
     */
    public final MediationInterstitialListener listener;

    public InterstitialLoadListener(AbstractAdViewAdapter adapter, MediationInterstitialListener listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {

        AbstractAdViewAdapter adapter = this.adapter;
        // The ad is stored on the adapter before the listener is told, so a listener that reacts
        // to onAdLoaded already finds the ad there.
        adapter.mInterstitialAd = interstitialAd;
        // The event callback is attached before the load is reported, so show and dismiss events
        // go to the same adapter and listener pair.
        interstitialAd.setFullScreenContentCallback(new InterstitialEventListener(this.adapter, this.listener));
        ((MediationInterstitialListenerImpl) this.listener).onAdLoaded(this.adapter);
    }

    /**
     * The LoadAdError is forwarded unchanged, and nothing is stored on the adapter.
     */
    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        ((MediationInterstitialListenerImpl) this.listener).onAdFailedToLoad(this.adapter, loadAdError);
    }

}
