// Stand-in for the Yandex Mobile Ads SDK, which no registry here serves and no ad server answers:
// an ad request.
package com.yandex.mobile.ads.common;

public class AdRequest {

    private AdRequest() { }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
