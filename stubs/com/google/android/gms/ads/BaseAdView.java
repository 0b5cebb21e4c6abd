// Stand-in for the ads SDK's BaseAdView: a grey placeholder box with an "Ad" label, shown once loadAd has loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import i3.hp;
import i3.t90;
import i3.zq;
import m2.h1_2;

public class BaseAdView extends FrameLayout {
    public final zq i = new zq();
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
        AdSize size = adSize != null ? adSize : AdSize.i;
        hp manager = new hp(this);
        i.i = manager;
        if (size.getWidth() <= 0 || size.getHeight() <= 0) {
            h1_2.l("Invalid ad size " + size, null);
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        int width = size.d ? LayoutParams.MATCH_PARENT : Math.round(size.getWidth() * density);
        getChildAt(0).setLayoutParams(new LayoutParams(width, Math.round(size.getHeight() * density), Gravity.CENTER));
        t90.b.post(manager::loaded);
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
