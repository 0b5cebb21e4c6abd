// Stand-in for the ads SDK's VideoController: holds the ad's remote video controller once a() fills it.
package com.google.android.gms.ads;

public final class VideoController {
    public Object remote;

    public void a(Object remote) {
        this.remote = remote;
    }
}
