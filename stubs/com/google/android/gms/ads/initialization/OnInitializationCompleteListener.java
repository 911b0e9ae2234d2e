// Stand-in for the Google Mobile Ads SDK, which no registry here serves and no ad server answers:
// the initialization callback.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
