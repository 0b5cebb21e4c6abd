package app.ui;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Dismissal and failure both clear the ad and then share, so sharing follows whether or not the ad
 * showed.
 */
public class DashboardResetListener extends FullScreenContentCallback {
  public final DashboardLoadCallback owner;

  public DashboardResetListener(DashboardLoadCallback owner) {
    this.owner = owner;
  }

  @Override
  public void onAdDismissedFullScreenContent() {
    owner.fragment.interstitialAd = null;
    owner.fragment.shareResult();
  }

  @Override
  public void onAdShowedFullScreenContent() {
    // nothing to do
  }

  @Override
  public void onAdFailedToShowFullScreenContent(AdError adError) {
    owner.fragment.interstitialAd = null;
    owner.fragment.shareResult();
  }
}
