// Stand-in for the ads SDK's utility holder: the Handler on the main looper that ad callbacks are posted to.
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;

public final class AdThreads {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
}
