// Stand-in for the Google Mobile Ads SDK, which no registry here serves and no ad server answers:
// the load events of a banner or an AdLoader.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() { }

    public void onAdFailedToLoad(LoadAdError loadAdError) { }
}
