package com.talvavel.turkmen_adlary;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;

/**
 * Loads a Yandex banner into the activity's ad_container_view, sized to the view's laid-out width.
 */
public class YandexAdBanner {

    @NonNull
    private final Context mContext;

    @NonNull
    private final Activity mActivity;

    @Nullable
    private BannerAdView mBannerAd = null;

    public YandexAdBanner(@NonNull final Context context,
                          @NonNull final Activity activity) {
        mContext = context;
        mActivity = activity;
    }

    /**
     * Precondition: the activity's layout contains ad_container_view. The ad is loaded after the
     * first layout pass, once the view's width is known.
     */
    public void loadYandexBanner() {

        mBannerAd = mActivity.findViewById(R.id.ad_container_view);

        mBannerAd.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removing the listener ensures the ad is requested only once, even though
                        // layout passes repeat.
                        mBannerAd.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        mBannerAd = loadBannerAd(getAdSize());
                    }
                }
        );
    }

    @NonNull
    private BannerAdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();

        int adWidthPixels = mBannerAd.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = displayMetrics.widthPixels;
        }

        // Converts pixels to dp. Example: 1080 px at density 2.75 gives 392.7, rounded to 393 dp.
        // Height is fixed at 60 dp.
        int adWidth = Math.round(adWidthPixels / displayMetrics.density);
        return BannerAdSize.fixedSize(mContext, adWidth, 60);
    }

    @NonNull
    private BannerAdView loadBannerAd(@NonNull final BannerAdSize adSize) {
        // Reuses the view found in the layout instead of creating a new one. The caller stores the
        // same view back into mBannerAd.
        BannerAdView bannerAdView = mBannerAd;

        // Set the desired banner size on the banner view.
        bannerAdView.setAdSize(adSize);

        // Set banner ad id (unique id from yandex ad server)
        bannerAdView.setAdUnitId(mContext.getResources().getString(R.string.yandex_banner_ad_unit_id));

        // Set Yandex BannerAdEventListener
        bannerAdView.setBannerAdEventListener(new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {
                // If this callback occurs after the activity is destroyed,
                // destroy the banner to avoid a memory leak.
                if (mActivity.isDestroyed()) {

                    if (mBannerAd != null) {
                        mBannerAd.destroy();
                    }
                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull final AdRequestError error) {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onLeftApplication() {

            }

            @Override
            public void onReturnedToApplication() {

            }

            @Override
            public void onImpression(@Nullable ImpressionData impressionData) {

            }
        });

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad.
        bannerAdView.loadAd(adRequest);

        return bannerAdView;
    }
}
