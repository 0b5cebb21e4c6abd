package app.ads;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.ads.VideoController;

import i3.ow;

import java.util.List;

import m2.h1_2;

public final class NativeAdData {

    public String headline;
    public List images;
    public String body;
    public h2.c_2 icon;
    public String callToAction;
    public String advertiser;
    public Double starRating;
    public String store;
    public String price;
    public VideoController videoController;
    public boolean overrideImpressionRecording;
    public boolean overrideClickHandling;
    public Object mediaView;
    public Bundle extras = new Bundle();

    public NativeAdData(h2.g_2 nativeAd) {
        // Any other implementation of nativeAd throws ClassCastException here.
        ow ad = (ow) nativeAd;
        Object mediaView = null;

        String headline;
        // Each remote read has its own try block, so a failure leaves only that field null and the
        // rest still load.
        try {
            headline = ad.a.t();
        } catch (RemoteException e) {
            h1_2.h("", e);
            headline = null;
        }
        this.headline = headline;
        images = ad.b;

        String body;
        try {
            body = ad.a.k();
        } catch (RemoteException e) {
            h1_2.h("", e);
            body = null;
        }
        this.body = body;
        icon = ad.c;

        String callToAction;
        try {
            callToAction = ad.a.l();
        } catch (RemoteException e) {
            h1_2.h("", e);
            callToAction = null;
        }
        this.callToAction = callToAction;

        String advertiser;
        try {
            advertiser = ad.a.j();
        } catch (RemoteException e) {
            h1_2.h("", e);
            advertiser = null;
        }
        this.advertiser = advertiser;

        // -1.0 means no rating
        Double starRating;
        try {
            double rating = ad.a.a();
            if (rating != -1.0) {
                starRating = rating;
            } else {
                starRating = null;
            }
        } catch (RemoteException e) {
            h1_2.h("", e);
            starRating = null;
        }
        this.starRating = starRating;

        String store;
        try {
            store = ad.a.s();
        } catch (RemoteException e) {
            h1_2.h("", e);
            store = null;
        }
        this.store = store;

        String price;
        try {
            price = ad.a.p();
        } catch (RemoteException e) {
            h1_2.h("", e);
            price = null;
        }
        this.price = price;

        try {
            g3.a_2 wrapper = ad.a.m();
            // mediaView stays null when there is no wrapper or the call fails.
            if (wrapper != null) {
                mediaView = g3.b_2.l0(wrapper);
            }
        } catch (RemoteException e) {
            h1_2.h("", e);
        }

        this.mediaView = mediaView;
        // Both override flags are always set to true, whatever the ad reports.
        overrideImpressionRecording = true;
        overrideClickHandling = true;

        try {
            // f() is a remote call made twice. The controller is only filled when it returns
            // non-null.
            if (ad.a.f() != null) {
                ad.d.a(ad.a.f());
            }
        } catch (RemoteException e) {
            h1_2.h("Exception occurred while getting video controller", e);
        }
        // Assigned even when filling it failed, so videoController is never left unset by an
        // exception.
        this.videoController = ad.d;
    }

}
