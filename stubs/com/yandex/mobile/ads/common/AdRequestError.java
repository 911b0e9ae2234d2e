// Stand-in for the Yandex Mobile Ads SDK, which no registry here serves and no ad server answers:
// why a load failed.
package com.yandex.mobile.ads.common;

public class AdRequestError {

    private final int code;
    private final String description;

    public AdRequestError(int code, String description) {
        this.code = code;
        this.description = description;
    }

    @Override
    public String toString() {
        return "AdRequestError " + code + ": " + description;
    }
}
