// Stand-in for the Google Mobile Ads SDK, which no registry here serves and no ad server answers:
// only what the app calls. Loads answer later on the main looper with "no fill", or with a blank ad
// while a test has set fillForTests.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.function.Consumer;

public class MobileAds {

    /** Set only by tests: every load then fills with a blank ad instead of answering "no fill". */
    public static boolean fillForTests = false;

    static final int ERROR_CODE_NO_FILL = 3;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onInitializationComplete(new InitializationStatus() { }));
    }

    /** Answers a load on the main looper, after the caller has returned, as the SDK does. */
    public static void answerLater(Runnable onFill, Consumer<LoadAdError> onNoFill) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fillForTests) {
                onFill.run();
            } else {
                onNoFill.accept(new LoadAdError(ERROR_CODE_NO_FILL, "No fill."));
            }
        });
    }
}
