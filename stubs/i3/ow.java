// Stand-in for the ads SDK's unified native ad: its remote interface (a), images (b), icon (c) and video controller (d).
package i3;

import com.google.android.gms.ads.VideoController;

import java.util.List;

public class ow extends h2.g_2 {
    public final RemoteNativeAd a;
    public final List b;
    public final h2.c_2 c;
    public final VideoController d = new VideoController();

    public ow(RemoteNativeAd a, List b, h2.c_2 c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
