package app.ui;

import com.md.hashgenerator.ui.dashboard.DashboardFragment;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * A failed load clears the ad and shares at once. A successful load keeps the ad, and sharing
 * waits for its listener.
 */
public class DashboardLoadCallback extends InterstitialAdLoadCallback {
  public final DashboardFragment fragment;

  public DashboardLoadCallback(DashboardFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onAdLoaded(InterstitialAd ad) {
    fragment.interstitialAd = ad;
    // The listener is attached on load so that a later dismissal or failure still leads to sharing.
    fragment.interstitialAd.setFullScreenContentCallback(new DashboardResetListener(this));
  }

  @Override
  public void onAdFailedToLoad(LoadAdError loadAdError) {
    fragment.interstitialAd = null;
    fragment.shareResult();
  }
}
