// Stand-in for the Google Mobile Ads SDK, which no registry here serves and no ad server answers:
// what initialization reports; the app reads nothing of it.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
