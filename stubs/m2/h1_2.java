// Stand-in for the ads SDK's logger: h logs an error, l a warning, under the tag "Ads".
package m2;

import android.util.Log;

public final class h1_2 {
    public static void h(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void l(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
