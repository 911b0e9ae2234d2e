// Stand-in for the Yandex Mobile Ads SDK, which no registry here serves and no ad server answers:
// only what the app calls. A load answers later on the main looper with "no fill", or with a blank
// ad while a test has set fillForTests; the view takes no room until an ad fills it.
package com.yandex.mobile.ads.banner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;

public class BannerAdView extends View {

    /** Set only by tests: every load then fills with a blank ad instead of answering "no fill". */
    public static boolean fillForTests = false;

    static final int ERROR_CODE_NO_FILL = 4;

    private BannerAdSize adSize;
    private String adUnitId;
    private BannerAdEventListener listener;
    private boolean filled;

    public BannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(BannerAdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setBannerAdEventListener(BannerAdEventListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest adRequest) {
        if (adUnitId == null || adSize == null) {
            throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (fillForTests) {
                filled = true;
                setBackgroundColor(Color.LTGRAY);
                requestLayout();
                listener.onAdLoaded();
            } else {
                listener.onAdFailedToLoad(new AdRequestError(ERROR_CODE_NO_FILL, "Ad request completed successfully, but there are no ads available."));
            }
        });
    }

    public void destroy() {
        listener = null;
        filled = false;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int height = filled ? Math.round(adSize.height * density) : 0;
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }
}
