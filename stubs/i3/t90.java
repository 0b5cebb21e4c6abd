// Stand-in for the ads SDK's utility holder: the Handler (b) on the main looper that ad callbacks are posted to.
package i3;

import android.os.Handler;
import android.os.Looper;

public final class t90 {
    public static final Handler b = new Handler(Looper.getMainLooper());
}
