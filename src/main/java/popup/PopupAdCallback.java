package popup;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.google.android.gms.ads.AdError;

/**
 * Like DashboardLoadCallback for the popup: a loaded ad is kept on the holder, and sharing follows
 * once it closes or fails to show. A failed load clears it, so Share shares at once.
 */
public class PopupAdCallback extends InterstitialAdLoadCallback {
    public final HistoryPopupHolder holder;

    public PopupAdCallback(HistoryPopupHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        holder.interstitialAd = ad;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                holder.interstitialAd = null;
                holder.share();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                holder.interstitialAd = null;
                holder.share();
            }
        });
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        holder.interstitialAd = null;
    }
}
