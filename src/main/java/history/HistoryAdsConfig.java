package history;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * The listener HistoryFragment hands to MobileAds.initialize; nothing waits on the result.
 */
public final class HistoryAdsConfig implements OnInitializationCompleteListener {
    public static final HistoryAdsConfig INSTANCE = new HistoryAdsConfig();

    private HistoryAdsConfig() {
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
    }
}
