// Stand-in for the ads SDK's MobileAds: initialization finishes at once, reported on the main looper.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import i3.t90;

public final class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        t90.b.post(() -> listener.onInitializationComplete(new InitializationStatus()));
    }
}
