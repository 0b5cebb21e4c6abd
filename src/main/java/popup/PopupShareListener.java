package popup;

import android.view.View;

/**
 * Share: shows the interstitial first when one is loaded (PopupAdCallback shares once it is done),
 * else shares at once.
 */
public class PopupShareListener implements View.OnClickListener {
    public final HistoryPopupHolder holder;

    public PopupShareListener(HistoryPopupHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.interstitialAd != null) {
            holder.interstitialAd.show(holder.activity);
        } else {
            holder.share();
        }
    }
}
