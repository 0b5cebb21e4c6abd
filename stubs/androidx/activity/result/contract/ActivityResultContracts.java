// Stand-in for AndroidX Activity's ActivityResultContracts: the two contracts the app registers.
package androidx.activity.result.contract;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;

public final class ActivityResultContracts {

    /** Starts an intent for a result and hands back its code and data. */
    public static final class StartActivityForResult extends ActivityResultContract<Intent, ActivityResult> {
        @Override
        public void start(Activity activity, Intent input, int requestCode) {
            activity.startActivityForResult(input, requestCode);
        }

        @Override
        public ActivityResult parseResult(int resultCode, Intent intent) {
            return new ActivityResult(resultCode, intent);
        }
    }

    /**
     * Asks for one permission; true when it is granted. The host activity turns the permission
     * answer into RESULT_OK (granted) or RESULT_CANCELED.
     */
    public static final class RequestPermission extends ActivityResultContract<String, Boolean> {
        @Override
        public void start(Activity activity, String input, int requestCode) {
            activity.requestPermissions(new String[]{input}, requestCode);
        }

        @Override
        public Boolean parseResult(int resultCode, Intent intent) {
            return resultCode == Activity.RESULT_OK;
        }
    }
}
