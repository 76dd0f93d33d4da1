// Stand-in for Google Mobile Ads' com.google.android.gms.ads.initialization.InitializationStatus (the SDK's
// start-up state; the stand-in has no mediation adapters to report).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
