package popup;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.PopupWindow;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import data.HistoryItem;

/**
 * What one history popup's buttons, touch and ad callbacks share: the entry shown, the window and
 * the interstitial loaded for it (null until loaded, and again once it has run).
 */
public class HistoryPopupHolder {
    public String fileName;
    public String thumbStr;
    public String dateText;
    public Activity activity;
    public PopupWindow popupWindow;
    public InterstitialAd interstitialAd;
    public HistoryItem item;

    /** The entry as the fragments copy and share a result: input line, then result line. */
    public String text() {
        return fileName + "\n" + thumbStr;
    }

    public void share() {
        try {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Hash Generator");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, text());
            activity.startActivity(sharingIntent);
        } catch (Exception e) {
            Log.e("MDD:", "Got exception during sharing.." + e);
        }
    }
}
