// Stand-in for the ads SDK's banner ad manager: the banner's load state, shown on its box; destroy, pause and resume drive it.
package com.google.android.gms.internal.ads;

import android.graphics.Color;
import android.os.RemoteException;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.BaseAdView;

public class BannerAdManager {
    public final BaseAdView view;
    public boolean loaded;
    public boolean paused;
    public boolean destroyed;

    public BannerAdManager(BaseAdView view) {
        this.view = view;
    }

    // A load finishing after destroy, or after a newer load replaced this manager, is dropped.
    public void loaded() {
        if (!destroyed && view.client.adManager == this) {
            loaded = true;
            render();
        }
    }

    public void destroy() throws RemoteException {
        check();
        destroyed = true;
        render();
    }

    public void pause() throws RemoteException {
        check();
        paused = true;
        render();
    }

    public void resume() throws RemoteException {
        check();
        paused = false;
        render();
    }

    // A destroyed manager is gone, as a dead remote object would be.
    private void check() throws RemoteException {
        if (destroyed) {
            throw new RemoteException("The ad manager was destroyed");
        }
    }

    private void render() {
        boolean shown = loaded && !destroyed;
        view.setBackgroundColor(shown ? Color.LTGRAY : Color.TRANSPARENT);
        TextView label = (TextView) view.getChildAt(0);
        label.setVisibility(shown ? View.VISIBLE : View.GONE);
        label.setText(paused ? "Ad (paused)" : "Ad");
    }
}
