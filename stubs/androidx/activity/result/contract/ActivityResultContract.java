// Stand-in for AndroidX Activity's ActivityResultContract: how a request starts from an activity
// and how its answer is parsed.
package androidx.activity.result.contract;

import android.app.Activity;
import android.content.Intent;

public abstract class ActivityResultContract<I, O> {

    /** Starts the request; the answer comes back to the activity under requestCode. */
    public abstract void start(Activity activity, I input, int requestCode);

    public abstract O parseResult(int resultCode, Intent intent);
}
