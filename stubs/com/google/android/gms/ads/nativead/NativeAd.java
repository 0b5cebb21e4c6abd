// Stand-in for the ads SDK's NativeAd: the type native ads are handed around as, and its Image.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import android.net.Uri;

public abstract class NativeAd {

    // An ad image as a drawable and its address.
    public static class Image {
        public final Drawable drawable;
        public final Uri uri;

        public Image(Drawable drawable, Uri uri) {
            this.drawable = drawable;
            this.uri = uri;
        }
    }
}
