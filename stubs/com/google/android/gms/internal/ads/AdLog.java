// Stand-in for the ads SDK's logger: error and warning log under the tag "Ads".
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class AdLog {
    public static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void warning(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
