// Stand-in for the Google native ad templates, which no registry here serves: only what the app
// calls. It lays out a native ad in its style; the stand-in's ads are blank, so it shows the style's
// background at a native ad's height.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

public class TemplateView extends FrameLayout {

    private NativeAd nativeAd;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyles(NativeTemplateStyle styles) {
        if (styles.getMainBackgroundColor() != null) {
            setBackground(styles.getMainBackgroundColor());
        }
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
        setMinimumHeight(Math.round(120 * getResources().getDisplayMetrics().density));
    }
}
