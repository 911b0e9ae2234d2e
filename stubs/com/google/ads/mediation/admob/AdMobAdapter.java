// Stand-in for the Google Mobile Ads SDK, which no registry here serves and no ad server answers:
// the AdMob network adapter, which names the extras of a request.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
