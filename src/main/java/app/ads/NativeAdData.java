/*
 * Copies a native ad's assets into plain fields. Text, rating, media view and video controller are
 * read through the ad's remote interface, while images and icon are copied directly from the ad
 * object. Each remote read has its own try block, so a RemoteException is logged and leaves only
 * that one value null while the other fields are still filled. Both override flags are set to true
 * in every case.
 */
package app.ads;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.AdLog;
import com.google.android.gms.internal.ads.NativeAdImpl;

import java.util.List;

public final class NativeAdData {

    public String headline;
    public List images;
    public String body;
    public NativeAd.Image icon;
    public String callToAction;
    public String advertiser;
    /**
     * Holds the boxed rating, or null when the remote reports no rating or the read fails.
     */
    public Double starRating;
    public String store;
    public String price;
    public VideoController videoController;
    public boolean overrideImpressionRecording;
    public boolean overrideClickHandling;
    /**
     * The object unwrapped from the remote media-view wrapper, or null if there is no wrapper or
     * the call fails.
     */
    public Object mediaView;
    /**
     * Starts as an empty Bundle, and the constructor adds nothing to it.
     */
    public Bundle extras = new Bundle();

    public NativeAdData(NativeAd nativeAd) {
        // Throws ClassCastException if the NativeAd passed in is any other implementation.
        NativeAdImpl ad = (NativeAdImpl) nativeAd;
        Object mediaView = null;

        String headline;
        try {
            headline = ad.remote.getHeadline();
        } catch (RemoteException e) {
            AdLog.error("", e);
            headline = null;
        }
        this.headline = headline;
        // Images and icon come from fields on the ad object without any remote call, so this step
        // has no failure path.
        images = ad.images;

        String body;
        try {
            body = ad.remote.getBody();
        } catch (RemoteException e) {
            AdLog.error("", e);
            body = null;
        }
        this.body = body;
        icon = ad.icon;

        String callToAction;
        try {
            callToAction = ad.remote.getCallToAction();
        } catch (RemoteException e) {
            AdLog.error("", e);
            callToAction = null;
        }
        this.callToAction = callToAction;

        String advertiser;
        try {
            advertiser = ad.remote.getAdvertiser();
        } catch (RemoteException e) {
            AdLog.error("", e);
            advertiser = null;
        }
        this.advertiser = advertiser;

        // -1.0 means no rating
        Double starRating;
        try {
            double rating = ad.remote.getStarRating();
            // Example: a rating of 4.5 is kept as 4.5, while exactly -1.0 becomes null.
            if (rating != -1.0) {
                starRating = rating;
            } else {
                starRating = null;
            }
        } catch (RemoteException e) {
            AdLog.error("", e);
            starRating = null;
        }
        this.starRating = starRating;

        String store;
        try {
            store = ad.remote.getStore();
        } catch (RemoteException e) {
            AdLog.error("", e);
            store = null;
        }
        this.store = store;

        String price;
        try {
            price = ad.remote.getPrice();
        } catch (RemoteException e) {
            AdLog.error("", e);
            price = null;
        }
        this.price = price;

        try {
            IObjectWrapper wrapper = ad.remote.getMediaView();
            // A null wrapper leaves mediaView null instead of being unwrapped.
            if (wrapper != null) {
                mediaView = ObjectWrapper.unwrap(wrapper);
            }
        } catch (RemoteException e) {
            AdLog.error("", e);
        }

        this.mediaView = mediaView;
        overrideImpressionRecording = true;
        overrideClickHandling = true;

        try {
            // getVideoController() is a remote call made twice. The controller is only filled when it returns
            // non-null.
            if (ad.remote.getVideoController() != null) {
                ad.videoController.setRemote(ad.remote.getVideoController());
            }
        } catch (RemoteException e) {
            AdLog.error("Exception occurred while getting video controller", e);
        }
        // This is assigned even when no remote controller was set or the fetch failed, so the
        // field always holds the ad's own controller object.
        this.videoController = ad.videoController;
    }

}
