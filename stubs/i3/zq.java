// Stand-in for the ads SDK's banner client: holds the banner's ad manager (i) once loadAd has run.
package i3;

public class zq {
    public hp i;
}
