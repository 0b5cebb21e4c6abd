// Stand-in for the ads SDK's NativeAd: the type native ads are handed around as.
package h2;

public abstract class g_2 {
}
