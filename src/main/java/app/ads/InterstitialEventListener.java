package app.ads;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.FullScreenContentCallback;

import z0.l_2;

public final class InterstitialEventListener extends FullScreenContentCallback {

    public final AbstractAdViewAdapter adapter;
    /**
     * Each callback forwards the adapter to the listener. A listener that is not an l_2 makes the
     * cast fail.
     */
    public final o2.k_2 listener;

    public InterstitialEventListener(AbstractAdViewAdapter adapter, o2.k_2 listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public final void onReset() {
        ((l_2) this.listener).g(this.adapter);
    }

    @Override
    public final void onComplete() {
        ((l_2) this.listener).a(this.adapter);
    }

}
