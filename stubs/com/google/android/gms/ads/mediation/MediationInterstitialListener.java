// Stand-in for the ads SDK's MediationInterstitialListener: the type a mediation adapter reports to.
package com.google.android.gms.ads.mediation;

public interface MediationInterstitialListener {
}
