package app.ui;

import adcontent.AdErrorInfo;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Reset and failure both clear the ad and then share, so sharing follows whether or not the ad
 * showed.
 */
public class DashboardResetListener extends FullScreenContentCallback {
  public final DashboardLoadCallback owner;

  public DashboardResetListener(DashboardLoadCallback owner) {
    this.owner = owner;
  }

  @Override
  public void onReset() {
    owner.fragment.interstitialAd = null;
    owner.fragment.shareResult();
  }

  @Override
  public void onComplete() {
    // nothing to do
  }

  @Override
  public void onFailure(AdErrorInfo adError) {
    owner.fragment.interstitialAd = null;
    owner.fragment.shareResult();
  }
}
