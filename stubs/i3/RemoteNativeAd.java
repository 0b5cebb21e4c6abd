// Stand-in for the ads SDK's remote native ad interface: each read is a remote call that may fail.
package i3;

import android.os.RemoteException;

public interface RemoteNativeAd {
    // headline
    String t() throws RemoteException;

    // body
    String k() throws RemoteException;

    // call to action
    String l() throws RemoteException;

    // advertiser
    String j() throws RemoteException;

    // star rating, -1 when none
    double a() throws RemoteException;

    // store
    String s() throws RemoteException;

    // price
    String p() throws RemoteException;

    // media view, wrapped
    g3.a_2 m() throws RemoteException;

    // video controller, null when the ad has no video
    Object f() throws RemoteException;
}
