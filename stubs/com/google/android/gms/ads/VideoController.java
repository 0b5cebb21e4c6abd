// Stand-in for the ads SDK's VideoController: holds the ad's remote video controller once setRemote fills it.
package com.google.android.gms.ads;

public final class VideoController {
    public Object remote;

    public void setRemote(Object remote) {
        this.remote = remote;
    }
}
