/*
 * Relays a loaded interstitial's full-screen show and dismiss callbacks to a mediation listener as
 * opened and closed events, passing along the adapter it was built with each time.
 * InterstitialLoadListener creates one whenever an ad finishes loading.
 */
package app.ads;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.FullScreenContentCallback;

import com.google.android.gms.ads.mediation.MediationInterstitialListener;
import com.google.android.gms.internal.ads.MediationInterstitialListenerImpl;

public final class InterstitialEventListener extends FullScreenContentCallback {

    /**
     * The adapter reported as the source of every forwarded event; it is set once in the
     * constructor.
     */
    public final AbstractAdViewAdapter adapter;
    /**
     * Each callback forwards the adapter to the listener. A listener that is not a
     * MediationInterstitialListenerImpl makes the cast fail.
     */
    public final MediationInterstitialListener listener;

    public InterstitialEventListener(AbstractAdViewAdapter adapter, MediationInterstitialListener listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    /**
     * The dismissal of the full-screen ad is reported to the listener as the ad closing.
     */
    @Override
    public final void onAdDismissedFullScreenContent() {
        ((MediationInterstitialListenerImpl) this.listener).onAdClosed(this.adapter);
    }

    /**
     * The full-screen ad being shown is reported to the listener as the ad opening.
     */
    @Override
    public final void onAdShowedFullScreenContent() {
        ((MediationInterstitialListenerImpl) this.listener).onAdOpened(this.adapter);
    }

}
