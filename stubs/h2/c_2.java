// Stand-in for the ads SDK's NativeAd.Image: an ad image as a drawable and its address.
package h2;

import android.graphics.drawable.Drawable;
import android.net.Uri;

public class c_2 {
    public final Drawable drawable;
    public final Uri uri;

    public c_2(Drawable drawable, Uri uri) {
        this.drawable = drawable;
        this.uri = uri;
    }
}
