// Stand-in for the Yandex Mobile Ads SDK, which no registry here serves and no ad server answers:
// what an impression reports; the app reads nothing of it.
package com.yandex.mobile.ads.common;

public interface ImpressionData {
}
