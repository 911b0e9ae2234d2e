/*
 * Checks the ad behaviour of the main screen under Robolectric: which banner shows depending on
 * which ad flag is set, how back presses close the sheets and the drawer before finishing or show
 * the exit sheet, and the app-open ad shown on return to the foreground. Each test sets its flag
 * before launching, since AppTest clears both flags before every test.
 */
package com.talvavel.turkmen_adlary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.google.android.gms.ads.MobileAds;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.yandex.mobile.ads.banner.BannerAdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class AdsTest extends AppTest {

    /**
     * The first child of ad_view_container, whose visibility these tests read as the AdMob
     * banner's.
     */
    private static View adMobBanner(MainActivity main) {
        return ((ViewGroup) main.findViewById(R.id.ad_view_container)).getChildAt(0);
    }

    private static int exitSheet(MainActivity main) {
        return BottomSheetBehavior.from(main.findViewById(R.id.exit_bottom_sheet_container)).getState();
    }

    @Test
    public void whenAdMobHasNoFillTheYandexBannerLoadsInItsPlace() {
        // Only the Yandex flag is set, so the AdMob banner is expected hidden and the Yandex view
        // shown.
        BannerAdView.fillForTests = true;
        MainActivity main = launch().get();
        // A second of looper time passes before the Yandex view's height is checked.
        afterAnimation();
        BannerAdView yandex = main.findViewById(R.id.ad_container_view);
        assertEquals(View.GONE, adMobBanner(main).getVisibility());
        assertEquals(View.VISIBLE, yandex.getVisibility());
        // A positive height shows the view was laid out, not only made visible.
        assertTrue(yandex.getHeight() > 0);
    }

    @Test
    public void whenAdMobFillsItsBannerShowsAndYandexStaysHidden() {
        // With the AdMob flag set, the banner is already visible and the Yandex view gone right
        // after launch, without waiting.
        MobileAds.fillForTests = true;
        MainActivity main = launch().get();
        assertEquals(View.VISIBLE, adMobBanner(main).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ad_container_view).getVisibility());
    }

    @Test
    public void backClosesSheetsThenDrawerThenFinishesWithoutNativeAd() {
        MainActivity main = launch().get();
        // Row 0 of the All tab opens the detail sheet, and the drawer opens without animation, so
        // both are open before the first back.
        tap(list(main, 0), 0, R.id.main_card_container);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);

        // The first back hides only the sheet; the second closes the drawer, which settle slides
        // shut; with no ad flag set, the third back finishes the activity instead of showing an
        // exit sheet.
        main.onBackPressed();
        afterAnimation();
        assertEquals(BottomSheetBehavior.STATE_HIDDEN,
                BottomSheetBehavior.from(main.findViewById(R.id.bottom_main_container)).getState());
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        main.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void backShowsTheExitSheetWhenANativeAdLoadedAndItsButtonsCancelOrExit() {
        // With the AdMob flag set, back expands the exit sheet with its native ad view and hides
        // the banner, and the activity keeps running.
        MobileAds.fillForTests = true;
        MainActivity main = launch().get();
        main.onBackPressed();
        afterAnimation();
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, exitSheet(main));
        assertEquals(View.VISIBLE, main.findViewById(R.id.exit_bottom_native).getVisibility());
        assertEquals(View.GONE, adMobBanner(main).getVisibility());
        assertFalse(main.isFinishing());

        // Cancel hides the exit sheet and brings the banner back; a second back followed by exit
        // then finishes the activity.
        main.findViewById(R.id.bottom_sheet_cancel_text).performClick();
        afterAnimation();
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, exitSheet(main));
        assertEquals(View.VISIBLE, adMobBanner(main).getVisibility());

        main.onBackPressed();
        afterAnimation();
        main.findViewById(R.id.bottom_sheet_exit_text).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void comingToTheForegroundShowsTheAppOpenAdLoadedAtThePreviousStart() {
        // Sets up the provider that initializes ProcessLifecycleOwner, so MyApplication's observer
        // receives ON_START under Robolectric.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        MobileAds.fillForTests = true;
        // Uses start rather than launch, so the first foreground finds no app-open ad loaded yet
        // and no dialog is shown.
        ActivityController<MainActivity> controller = start(MainActivity.class, null);
        idle();
        assertNull(ShadowDialog.getLatestDialog());

        // Stopping the only activity lets the process reach the background after
        // ProcessLifecycleOwner's short delay, which the one second covers; the restart is the
        // next foreground.
        controller.pause().stop();
        afterAnimation();
        controller.start();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // The dialog's context wraps the restarted activity, the one onActivityStarted recorded.
        assertEquals(controller.get(), ((ContextWrapper) ad.getContext()).getBaseContext());
    }
}
