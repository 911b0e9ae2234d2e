/*
 * Checks the navigation drawer's items: the four list items select their tabs, send name, report
 * error and share app start choosers with prepared intents, and rate app falls back from the
 * market to the store page and then to a toast. pick drives each item through
 * onNavigationItemSelected and returns the activity it started, so each test reads the intent an
 * item produced.
 */
package com.talvavel.turkmen_adlary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.Menu;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class DrawerTest extends AppTest {

    /**
     * The store page that share app sends and that rate app opens when only a web viewer resolves
     * it.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.talvavel.turkmen_adlary";

    /** Opens the drawer and picks an item, as a tap on it in the NavigationView does. */
    private static Intent pick(MainActivity main, int id) {
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // Opened without animation so that isDrawerOpen is true at once; the item handler is
        // expected to close it, and settle runs the slide to its end.
        drawer.openDrawer(GravityCompat.START, false);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        Menu menu = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        main.onNavigationItemSelected(menu.findItem(id));
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // Null when the item started no activity, as rate app does when nothing resolves.
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Registers an activity that resolves ACTION_VIEW for the given URI, so the activity check
     * finds a handler for it.
     */
    private static void installViewer(String uri) {
        ResolveInfo viewer = new ResolveInfo();
        viewer.activityInfo = new ActivityInfo();
        viewer.activityInfo.packageName = "viewer";
        viewer.activityInfo.name = "Viewer";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), viewer);
    }

    @Test
    public void listItemsSelectTheirTabsAndCloseTheDrawer() {
        MainActivity main = launch().get();
        TabLayout tabs = main.findViewById(R.id.tabs_main);
        int[] items = {R.id.nav_all_names, R.id.nav_men_names, R.id.nav_women_names, R.id.nav_favorite};
        // Tabs are visited as 2, 3, 1, 0, so every pick has to change the selection; items is
        // indexed by tab position.
        for (int tab : new int[] {2, 3, 1, 0}) {
            pick(main, items[tab]);
            assertEquals(tab, tabs.getSelectedTabPosition());
        }
    }

    @Test
    public void sendNameReportErrorAndShareAppStartChoosers() {
        MainActivity main = launch().get();
        // Send name and report error each start a chooser around an ACTION_SENDTO mailto intent
        // with its own subject and body.
        Intent send = pick(main, R.id.nav_send_name).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, send.getAction());
        assertEquals("mailto", send.getData().getScheme());
        assertEquals("Täze at", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Adyň özi we manysy:", send.getStringExtra(Intent.EXTRA_TEXT));

        Intent report = pick(main, R.id.nav_error_msg).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, report.getAction());
        assertEquals("Ýalňyşlyk barada", report.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Ýalňyşlygy ýazyň:", report.getStringExtra(Intent.EXTRA_TEXT));

        Intent chooser = pick(main, R.id.nav_share_app);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(STORE, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateAppOpensTheMarketElseTheWebPageElseToasts() {
        MainActivity main = launch().get();
        // With activity checks on, an intent that nothing resolves cannot be started, so before
        // any viewer is installed rate app starts nothing and shows the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertNull(pick(main, R.id.nav_rate_app));
        assertEquals("Could not open Android market, please install the market app.", ShadowToast.getTextOfLatestToast());

        // With only the web page resolvable, rate app opens it; once the market URI also resolves,
        // the market intent is the one started.
        installViewer(STORE);
        assertEquals(Uri.parse(STORE), pick(main, R.id.nav_rate_app).getData());

        installViewer("market://details?id=com.talvavel.turkmen_adlary");
        assertEquals("market", pick(main, R.id.nav_rate_app).getScheme());
    }
}
