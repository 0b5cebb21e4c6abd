// Stand-in for the ads SDK's unified native ad: its remote interface, images, icon and video controller.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.List;

public class NativeAdImpl extends NativeAd {
    public final RemoteNativeAd remote;
    public final List images;
    public final NativeAd.Image icon;
    public final VideoController videoController = new VideoController();

    public NativeAdImpl(RemoteNativeAd remote, List images, NativeAd.Image icon) {
        this.remote = remote;
        this.images = images;
        this.icon = icon;
    }
}
