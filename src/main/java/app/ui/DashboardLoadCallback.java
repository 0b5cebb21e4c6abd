package app.ui;

import com.md.hashgenerator.ui.dashboard.DashboardFragment;

import adcontent.LoadErrorInfo;
import interstitial.InterstitialAdLoader;
import interstitial.LoadCallback;

/**
 * A failed load clears the ad and shares at once. A successful load keeps the ad, and sharing
 * waits for its listener.
 */
public class DashboardLoadCallback extends LoadCallback {
  public final DashboardFragment fragment;

  public DashboardLoadCallback(DashboardFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(Object ad) {
    fragment.interstitialAd = (InterstitialAdLoader) ad;
    // The listener is attached on load so that a later reset or failure still leads to sharing.
    fragment.interstitialAd.setContentCallback(new DashboardResetListener(this));
  }

  @Override
  public void onFailure(LoadErrorInfo loadAdError) {
    fragment.interstitialAd = null;
    fragment.shareResult();
  }
}
