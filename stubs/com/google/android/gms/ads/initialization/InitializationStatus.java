// Stand-in for the ads SDK's InitializationStatus: a finished initialization (no mediation adapters here).
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
