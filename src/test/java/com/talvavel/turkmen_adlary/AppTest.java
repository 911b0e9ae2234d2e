package com.talvavel.turkmen_adlary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.talvavel.turkmen_adlary.data.DataBaseAccess;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Starts the app as the launcher does and reads its lists; each test gets a fresh database. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    private static final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void freshProcess() throws Exception {
        // Statics outlive a test in this JVM, as they would outlive an activity on a device.
        Field instance = DataBaseAccess.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        FragmentMain.adapter = null;
        FragmentMenNames.adapter = null;
        FragmentWomenNames.adapter = null;
        FragmentFavoriteNames.adapter = null;
        com.google.android.gms.ads.MobileAds.fillForTests = false;
        com.yandex.mobile.ads.banner.BannerAdView.fillForTests = false;
    }

    /** Destroys the test's activities, so that a theme change in a later test reaches none of them. */
    @After
    public void destroyActivities() {
        for (ActivityController<?> controller : started) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        started.clear();
    }

    static <T extends Activity> ActivityController<T> start(Class<T> activity, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(activity, intent).setup();
        started.add(controller);
        return controller;
    }

    /** The launcher's path: SplashScreenActivity starts MainActivity and finishes. */
    static ActivityController<MainActivity> launch() {
        SplashScreenActivity splash = start(SplashScreenActivity.class, null).get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        ActivityController<MainActivity> main = start(MainActivity.class, next);
        idle();
        return main;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the tap animation end, where the row and heart handlers act. */
    static void afterAnimation() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Runs the drawer's frames, which Robolectric does not draw, until its slide settles. */
    static void settle(DrawerLayout drawer) {
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
    }

    /** The view of the tab at position (0 All, 1 Men, 2 Women, 3 Favourites), once created. */
    static View page(MainActivity main, int position) {
        return main.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager_main + ":" + position).getView();
    }

    static void selectTab(MainActivity main, int position) {
        ((TabLayout) main.findViewById(R.id.tabs_main)).getTabAt(position).select();
        afterAnimation();
    }

    /** Lays the list out again, as the next frame would, so its rows match the adapter. */
    static RecyclerView list(View root, int id) {
        RecyclerView list = root.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    static RecyclerView list(MainActivity main, int position) {
        return list(page(main, position), position == 3 ? R.id.recycler_favorite : R.id.recycler_main);
    }

    static View row(RecyclerView list, int position, int id) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) row(list, i, R.id.name_text)).getText().toString());
        }
        return names;
    }

    /** Taps a row's view and lets the tap animation end. */
    static void tap(RecyclerView list, int position, int id) {
        row(list, position, id).performClick();
        afterAnimation();
    }

    /** The drawable resource an image view shows. */
    static int image(View imageView) {
        return shadowOf(((ImageView) imageView).getDrawable()).getCreatedFromResId();
    }

    static void like(int id, int like) {
        DataBaseAccess.getInstance(RuntimeEnvironment.getApplication())
                .updateModelLike(new Model(id, like, 0, "", ""));
    }

    static boolean liked(int id) {
        return DataBaseAccess.getInstance(RuntimeEnvironment.getApplication()).getLikedModels(1).stream()
                .anyMatch(m -> m.getId() == id);
    }
}
