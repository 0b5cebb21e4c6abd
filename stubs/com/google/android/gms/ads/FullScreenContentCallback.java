// Stand-in for the ads SDK's FullScreenContentCallback: events of a full-screen ad, empty by default.
package com.google.android.gms.ads;

import adcontent.AdErrorInfo;

public abstract class FullScreenContentCallback {
    // The ad was closed.
    public void onReset() {
    }

    // The ad was shown.
    public void onComplete() {
    }

    // The ad could not be shown.
    public void onFailure(AdErrorInfo adError) {
    }
}
