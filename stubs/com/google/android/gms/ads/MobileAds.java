// Stand-in for the ads SDK's MobileAds: initialization finishes at once, reported on the main looper.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import com.google.android.gms.internal.ads.AdThreads;

public final class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        AdThreads.mainHandler.post(() -> listener.onInitializationComplete(new InitializationStatus()));
    }
}
