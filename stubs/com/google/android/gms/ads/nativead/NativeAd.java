// Stand-in for the Google Mobile Ads SDK, which no registry here serves and no ad server answers:
// a native ad; the stand-in's ads are blank.
package com.google.android.gms.ads.nativead;

public class NativeAd {

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
