package home;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** The listener HomeFragment hands to MobileAds.initialize. Nothing waits for initialization. */
public final class HomeAdsConfig implements OnInitializationCompleteListener {
  public static final HomeAdsConfig INSTANCE = new HomeAdsConfig();

  private HomeAdsConfig() {
  }

  @Override
  public void onInitializationComplete(InitializationStatus status) {
    // nothing to do
  }
}
