// Stand-in for the ads SDK's FullScreenContentCallback: events of a full-screen ad, empty by default.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    // The ad was closed.
    public void onAdDismissedFullScreenContent() {
    }

    // The ad was shown.
    public void onAdShowedFullScreenContent() {
    }

    // The ad could not be shown.
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
