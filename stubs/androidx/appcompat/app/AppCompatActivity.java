// Stand-in for AppCompat's AppCompatActivity: an android.app.Activity that hosts the fragments
// (forwarding pause and resume to the shown one) and routes activity results and permission
// answers to the callbacks registered through Fragment.registerForActivityResult.
package androidx.appcompat.app;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Unlike AppCompat, which builds on FragmentActivity and drives every added fragment through its
 * FragmentManager, this stub extends Activity directly and forwards pause and resume only to
 * shownFragment.
 */
public class AppCompatActivity extends Activity {
    public Fragment shownFragment;
    private AppCompatDelegate delegate;
    private boolean hostResumed;
    /**
     * Request codes count up from 1, whereas AndroidX's ActivityResultRegistry picks random ones.
     */
    private int nextRequestCode = 1;
    private final Map<Integer, ActivityResultContract<?, ?>> contracts = new HashMap<>();
    private final Map<Integer, ActivityResultCallback<?>> callbacks = new HashMap<>();

    public AppCompatDelegate getDelegate() {
        if (delegate == null) {
            delegate = new AppCompatDelegate(this);
        }
        return delegate;
    }

    public boolean isHostResumed() {
        return hostResumed;
    }

    /** Keeps the contract and callback under a new request code, which it returns. */
    public int registerResult(ActivityResultContract<?, ?> contract, ActivityResultCallback<?> callback) {
        int requestCode = nextRequestCode++;
        contracts.put(requestCode, contract);
        callbacks.put(requestCode, callback);
        return requestCode;
    }

    @Override
    protected void onResume() {
        super.onResume();
        hostResumed = true;
        if (shownFragment != null) {
            shownFragment.onResume();
        }
    }

    @Override
    protected void onPause() {
        if (shownFragment != null) {
            shownFragment.onPause();
        }
        hostResumed = false;
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        deliver(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        deliver(requestCode, granted ? RESULT_OK : RESULT_CANCELED, null);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void deliver(int requestCode, int resultCode, Intent data) {
        ActivityResultContract contract = contracts.get(requestCode);
        ActivityResultCallback callback = callbacks.get(requestCode);
        if (contract != null) {
            callback.onActivityResult(contract.parseResult(resultCode, data));
        }
    }
}
