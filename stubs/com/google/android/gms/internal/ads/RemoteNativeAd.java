// Stand-in for the ads SDK's remote native ad interface: each read is a remote call that may fail.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface RemoteNativeAd {
    String getHeadline() throws RemoteException;

    String getBody() throws RemoteException;

    String getCallToAction() throws RemoteException;

    String getAdvertiser() throws RemoteException;

    // -1 when none
    double getStarRating() throws RemoteException;

    String getStore() throws RemoteException;

    String getPrice() throws RemoteException;

    IObjectWrapper getMediaView() throws RemoteException;

    // null when the ad has no video
    Object getVideoController() throws RemoteException;
}
