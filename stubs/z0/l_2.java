// Stand-in for the ads SDK's mediation interstitial listener: records and logs what the adapter reports.
package z0;

import android.util.Log;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.LoadAdError;

import java.util.ArrayList;
import java.util.List;

public class l_2 implements o2.k_2 {
    public final List<String> events = new ArrayList<>();

    // loaded
    public void f(AbstractAdViewAdapter adapter) {
        record("loaded");
    }

    // failed to load
    public void d(AbstractAdViewAdapter adapter, LoadAdError error) {
        record("failed " + error);
    }

    // closed
    public void g(AbstractAdViewAdapter adapter) {
        record("closed");
    }

    // opened
    public void a(AbstractAdViewAdapter adapter) {
        record("opened");
    }

    private void record(String event) {
        events.add(event);
        Log.d("Ads", "interstitial " + event);
    }
}
