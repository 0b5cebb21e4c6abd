package home;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.md.hashgenerator.ui.home.HomeFragment;

/**
 * A successful load keeps the ad in the fragment, so Share shows it; sharing follows when the ad
 * closes or fails to show, and the ad is then dropped. A failed load clears the ad, so Share
 * shares at once.
 */
public class HomeInterstitialCallback extends InterstitialAdLoadCallback {
  public final HomeFragment fragment;

  public HomeInterstitialCallback(HomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onAdLoaded(InterstitialAd ad) {
    fragment.interstitialAd = ad;
    ad.setFullScreenContentCallback(new FullScreenContentCallback() {
      @Override
      public void onAdDismissedFullScreenContent() {
        fragment.interstitialAd = null;
        fragment.shareResult();
      }

      @Override
      public void onAdFailedToShowFullScreenContent(AdError adError) {
        fragment.interstitialAd = null;
        fragment.shareResult();
      }
    });
  }

  @Override
  public void onAdFailedToLoad(LoadAdError loadAdError) {
    fragment.interstitialAd = null;
  }
}
