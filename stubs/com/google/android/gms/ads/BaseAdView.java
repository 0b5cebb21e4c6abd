// Stand-in for the ads SDK's BaseAdView: a grey placeholder box with an "Ad" label, shown once loadAd has loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.internal.ads.AdLog;
import com.google.android.gms.internal.ads.AdThreads;
import com.google.android.gms.internal.ads.AdViewClient;
import com.google.android.gms.internal.ads.BannerAdManager;

public class BaseAdView extends FrameLayout {
    public final AdViewClient client = new AdViewClient();
    private String adUnitId;
    private AdSize adSize;

    public BaseAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView label = new TextView(context);
        label.setText("Ad");
        label.setGravity(Gravity.CENTER);
        label.setVisibility(GONE);
        addView(label);
    }

    // Starts a load; the box shows on the main looper once it has loaded. An unset size is a 320x50 banner.
    public void loadAd(AdRequest request) {
        AdSize size = adSize != null ? adSize : AdSize.BANNER;
        BannerAdManager manager = new BannerAdManager(this);
        client.adManager = manager;
        if (size.getWidth() <= 0 || size.getHeight() <= 0) {
            AdLog.warning("Invalid ad size " + size, null);
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        int width = size.fullWidth ? LayoutParams.MATCH_PARENT : Math.round(size.getWidth() * density);
        getChildAt(0).setLayoutParams(new LayoutParams(width, Math.round(size.getHeight() * density), Gravity.CENTER));
        AdThreads.mainHandler.post(manager::loaded);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }
}
