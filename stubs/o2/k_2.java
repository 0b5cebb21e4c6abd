// Stand-in for the ads SDK's MediationInterstitialListener: the type a mediation adapter reports to.
package o2;

public interface k_2 {
}
