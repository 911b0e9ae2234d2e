/*
 * Runs the main screen of a names app. It applies the stored theme and interface language, builds
 * four tabbed name lists with a side drawer and options menu, and loads a banner ad plus a native
 * ad for an exit sheet. DataBaseAccess holds the stored settings that the menu, the language
 * dialog and the theme toggle read and update. The two bottom sheets for name details are hidden
 * whenever the user swipes tabs, picks a drawer item or picks a menu item. The back button closes
 * them first, then the drawer, then shows the exit sheet or finishes. onCreate must build the
 * banner request before the exit sheet, because the exit sheet reuses that request.
 */
package com.talvavel.turkmen_adlary;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.talvavel.turkmen_adlary.data.DataBaseAccess;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.yandex.mobile.ads.banner.BannerAdView;

import java.util.Locale;
import java.util.Objects;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Shared settings store: read for theme, language and text size, and written by the theme
     * toggle and the language dialog.
     */
    private DataBaseAccess dataBaseAccess;
    private TabLayout tabLayout;
    private DrawerLayout drawer;

    /**
     * Detail sheets for a chosen name and for a secondary name; both start hidden, and back press
     * and MainBottomSheetState hide them together.
     */
    private BottomSheetBehavior<View> bottomSheetMain;
    private BottomSheetBehavior<View> bottomSheetSecond;

    /**
     * Exit confirmation sheet; back press shows it only once its native ad has loaded.
     */
    private BottomSheetBehavior<View> bottomSheetBehavior;

    /**
     * Menu kept from onCreateOptionsMenu so the theme toggle and DialogTextSize can change item
     * titles later; it stays null until the menu is created.
     */
    private Menu myMenu;

    /**
     * Built in loadBanner and reused for the exit native ad, so loadBanner has to run before
     * setExitBottomSheet.
     */
    private AdRequest adRequest;
    private AdView mAdView;
    /**
     * True after the exit native ad arrives and false after it fails; it decides whether back
     * press shows the exit sheet or finishes.
     */
    private boolean adLoaded = false;
    /**
     * Set once the AdMob banner loads; it lets the exit sheet callback show the banner again when
     * the sheet hides.
     */
    private boolean bannerLoaded = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.draver_activity);


        dataBaseAccess = DataBaseAccess.getInstance(MainActivity.this);
        // Theme 1 is the night mode, matching the menu title logic below, so the navigation bar is
        // recoloured to suit it.
        if (dataBaseAccess.getAppTheme() == 1)
            getWindow().setNavigationBarColor(ContextCompat.getColor(MainActivity.this, R.color.colorPrimary));


        //set interface language depending on the language selected by the user in the application
        if (dataBaseAccess.getLanguage() == 1) {
            // Switch only when the current locale differs, because changeLocalActivity calls
            // recreate(); skipping the matching case keeps every onCreate from restarting the
            // activity. Language 1 maps to "en" and 0 to "ru", and any other stored value leaves
            // the locale as it is.
            if (!getResources().getConfiguration().locale.toString().equals("en")) {
                changeLocalActivity("en");
            }
        } else if (dataBaseAccess.getLanguage() == 0) {
            if (!getResources().getConfiguration().locale.toString().equals("ru")) {
                changeLocalActivity("ru");
            }
        }


        //set ToolBar
        Toolbar toolbar = findViewById(R.id.main_toolbar);
        setSupportActionBar(toolbar);

        //set Drawer Navigation
        drawer = findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's navigation icon to the drawer, and syncState draws that
        // icon for the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        //Initialize BottomSheet for Model Information
        RelativeLayout bottomSheet = findViewById(R.id.bottom_main_container);
        bottomSheetMain = BottomSheetBehavior.from(bottomSheet);
        // Starts hidden, so the sheet appears only when other code sets a visible state.
        bottomSheetMain.setState(BottomSheetBehavior.STATE_HIDDEN);

        //Initialize BottomSheet for SecondaryName
        bottomSheet = findViewById(R.id.bottom_secondary_container);
        bottomSheetSecond = BottomSheetBehavior.from(bottomSheet);
        bottomSheetSecond.setState(BottomSheetBehavior.STATE_HIDDEN);

        //Initialize and set ViewPager and TabLayout
        tabLayout = findViewById(R.id.tabs_main);
        ViewPager viewPager_main = findViewById(R.id.viewPager_main);
        // The order in which pages are added fixes the indices that the tab icons and drawer items
        // rely on: 0 all names, 1 men, 2 women, 3 favorites.
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPagerAdapter.addFragment(new FragmentMain(), getResources().getString(R.string.all_names));
        viewPagerAdapter.addFragment(new FragmentMenNames(), getResources().getString(R.string.men_names));
        viewPagerAdapter.addFragment(new FragmentWomenNames(), getResources().getString(R.string.women_names));
        viewPagerAdapter.addFragment(new FragmentFavoriteNames(), getResources().getString(R.string.favorite_names));
        viewPager_main.setAdapter(viewPagerAdapter);
        tabLayout.setupWithViewPager(viewPager_main);
        viewPager_main.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

            @Override
            public void onPageSelected(int position) { }

            // Any drag or settle of the pager hides open detail sheets, so they don't stay over a
            // different list.
            @Override
            public void onPageScrollStateChanged(int state) {
                MainBottomSheetState();
            }
        });


        // requireNonNull throws at once if the pager has fewer than four pages, instead of failing
        // later on a null tab.
        Objects.requireNonNull(tabLayout.getTabAt(0)).setIcon(R.drawable.ic_male_female);
        Objects.requireNonNull(tabLayout.getTabAt(1)).setIcon(R.drawable.ic_male);
        Objects.requireNonNull(tabLayout.getTabAt(2)).setIcon(R.drawable.ic_female);
        Objects.requireNonNull(tabLayout.getTabAt(3)).setIcon(R.drawable.ic_baseline_favorite_black_24);

        //admob initialize and set banner ad
        MobileAds.initialize(MainActivity.this, initializationStatus -> {
        });
        // Must come before setExitBottomSheet, which loads its native ad with the adRequest built
        // here and uses mAdView in its callback.
        loadBanner();


        // The exit sheet's ad load and listeners are set up first; the sheet then stays hidden
        // until back press finds a loaded native ad.
        bottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.exit_bottom_sheet_container));
        setExitBottomSheet();
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * Creates an AdMob banner in the container, sized to the screen width and limited to G-rated
     * content. If that banner fails to load, it is hidden and a Yandex banner is loaded into the
     * second view instead. bannerLoaded records a successful load for the exit sheet callback.
     */
    private void loadBanner() {
        FrameLayout adContainerView = findViewById(R.id.ad_view_container);
        BannerAdView mBannerAd = findViewById(R.id.ad_container_view);


        mAdView = new AdView(this);
        mAdView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        adContainerView.addView(mAdView);
        Bundle extras = new Bundle();
        // These extras limit ads to the G rating, and the same request is later reused for the
        // exit native ad.
        extras.putString("max_ad_content_rating", "G");

        adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();


        mAdView.setAdSize(getAdSize());
        mAdView.loadAd(adRequest);

        //listen to the banner load result and fall back to the Yandex banner on failure
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                bannerLoaded = true;
                mAdView.setVisibility(View.VISIBLE);
                mBannerAd.setVisibility(View.GONE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                mAdView.setVisibility(View.GONE);

                //Load Yandex Banner
                YandexAdBanner ya = new YandexAdBanner(MainActivity.this, MainActivity.this);
                ya.loadYandexBanner();
                mBannerAd.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Converts the screen width from pixels to density-independent pixels, the unit the adaptive
     * banner size takes. Example: 1080 px at density 2.625 gives 411.43, which the int cast
     * truncates to 411.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * The four list items select the matching tab, close the drawer and return true, so the item
     * is shown as selected. The mail, share and rate items launch other apps, then reach the
     * common close and return false, leaving the selection unchanged.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        MainBottomSheetState();

        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_all_names) {
            tabLayout.getTabAt(0).select();
            drawer.closeDrawer(GravityCompat.START);
            return true;

        } else if (id == R.id.nav_men_names) {
            tabLayout.getTabAt(1).select();
            drawer.closeDrawer(GravityCompat.START);
            return true;

        } else if (id == R.id.nav_women_names) {
            tabLayout.getTabAt(2).select();
            drawer.closeDrawer(GravityCompat.START);
            return true;

        } else if (id == R.id.nav_favorite) {
            tabLayout.getTabAt(3).select();
            drawer.closeDrawer(GravityCompat.START);
            return true;

        } else if (id == R.id.nav_send_name) {
            // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle mail.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                    "mailto", "feedback@app.example", null));
            intent.putExtra(Intent.EXTRA_EMAIL, "feedback@app.example");
            intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.sent_name_subject));
            intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.sent_name_body));
            startActivity(Intent.createChooser(intent, getResources().getString(R.string.error_message) + "..."));

        } else if (id == R.id.nav_share_app) {
            // Shares the store page link as plain text through a chooser.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            intent.putExtra(Intent.EXTRA_TEXT,
                    "https://play.google.com/store/apps/details?id=com.talvavel.turkmen_adlary");
            startActivity(Intent.createChooser(intent, getResources().getString(R.string.share)));

        } else if (id == R.id.nav_rate_app) {
            // The market: URI opens the store app directly; MyStartActivity reports whether any
            // app accepted it.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id="
                    + "com.talvavel.turkmen_adlary"));
            if (!MyStartActivity(intent)) {
                // no market app: fall back to the web store page
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id="
                        + "com.talvavel.turkmen_adlary"));
                if (!MyStartActivity(intent)) {
                    // if all else fails
                    Toast.makeText(this, "Could not open Android market, please install the market app.", Toast.LENGTH_SHORT).show();
                }
            }

        } else if (id == R.id.nav_error_msg) {
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                    "mailto", "feedback@app.example", null));
            intent.putExtra(Intent.EXTRA_EMAIL, "feedback@app.example");
            intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.email_subject));
            intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.email_body));
            startActivity(Intent.createChooser(intent, getResources().getString(R.string.error_message) + "..."));

        }

        // Reached only by the mail, share and rate items, because the tab items return earlier.
        drawer.closeDrawer(GravityCompat.START);
        return false;
    }

    /**
     * Starts the intent and reports whether an activity handled it, turning
     * ActivityNotFoundException into false instead of a crash.
     */
    private boolean MyStartActivity(Intent aIntent) {
        try {
            startActivity(aIntent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * Sets the JVM default locale and the base context's resource configuration to the given code.
     * recreate() then rebuilds the activity so its strings reload in that language. The new
     * Configuration carries only the locale.
     */
    private void changeLocalActivity(String localCode) {
        Locale locale = new Locale(localCode);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources()
                .updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        recreate();
    }

    /**
     * Opens a single-choice dialog with the stored language index checked. Picking the same index
     * does nothing and leaves the dialog open. Picking another index stores it, dismisses the
     * dialog, shows a toast and switches the locale: 0 to "ru", 1 to "en". Other indices are
     * stored without a locale change.
     */
    public void DialogAppLanguage() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this, R.style.MaterialThemeDialog);
        TextView title_tv = new TextView(MainActivity.this);
        title_tv.setText(getResources().getString(R.string.set_language));
        title_tv.setPadding(10, 10, 10, 10);
        title_tv.setGravity(Gravity.CENTER);
        title_tv.setTextColor(Color.parseColor("#1766A6"));
        title_tv.setTextSize(25);
        builder.setCustomTitle(title_tv);
        builder.setSingleChoiceItems(getResources().getStringArray(R.array.languages_array), dataBaseAccess.getLanguage(),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectLanguage) {
                        if (dataBaseAccess.getLanguage() != selectLanguage) {
                            dataBaseAccess.updateLanguage(selectLanguage);
                            dialog.dismiss();
                            if (selectLanguage == 0) {
                                Toast.makeText(getApplicationContext(), "Вы выбрали Русский язык!", Toast.LENGTH_LONG).show();
                                changeLocalActivity("ru");
                            } else if (selectLanguage == 1) {
                                Toast.makeText(getApplicationContext(), "Siz Türkmen dilini saýladyňyz!", Toast.LENGTH_LONG).show();
                                changeLocalActivity("en");
                            }
                        }
                    }
                });
        // A null listener still lets this button dismiss the dialog.
        builder.setNegativeButton(getResources().getString(R.string.cancel), null);

        AlertDialog alert = builder.create();
        alert.show();
        // getButton returns the button only after show() has built the dialog's views, so this
        // line has to follow show().
        Button nBtn = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        nBtn.setTextColor(Color.parseColor("#1766A6"));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        myMenu = menu;

        // The title shows the label, then ": ", then the stored size, for example ": 18" after the
        // label for a stored 18.
        myMenu.findItem(R.id.menu_item_text_size).setTitle(
                getResources().getString(R.string.text_size) + ": " + dataBaseAccess.getTextSize());

        if (dataBaseAccess.getAppTheme() == 1) {
            myMenu.findItem(R.id.menu_item_theme).setTitle(
                    getResources().getString(R.string.set_theme) + ": " + getResources().getString(R.string.night_mode));
            myMenu.findItem(R.id.menu_item_theme).setIcon(
                    ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_baseline_nights_stay_24));

        } else {
            myMenu.findItem(R.id.menu_item_theme).setTitle(
                    getResources().getString(R.string.set_theme) + ": " + getResources().getString(R.string.day_mode));
            myMenu.findItem(R.id.menu_item_theme).setIcon(
                    ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_baseline_wb_sunny_24));
        }


        // Only language 1 swaps the flag icon; otherwise the icon from the menu resource stays.
        if (dataBaseAccess.getLanguage() == 1) {
            myMenu.findItem(R.id.menu_flag_item).setIcon(R.drawable.ic_im_circular_tm_flag);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Any menu action closes open detail sheets first.
        MainBottomSheetState();

        switch (item.getItemId()) {
            case R.id.menu_flag_item:
                DialogAppLanguage();
                break;

            case R.id.menu_item_text_size:
                // Receives myMenu so it can update the text size item's title.
                new DialogTextSize(MainActivity.this, myMenu);
                break;

            // Flips the stored theme between 0 and 1, applies the matching night mode app-wide,
            // and updates this item's title and icon to the new mode.
            case R.id.menu_item_theme:
                MenuItem menuItem = myMenu.findItem(R.id.menu_item_theme);
                if (dataBaseAccess.getAppTheme() == 0) {
                    dataBaseAccess.updateAppTheme(1);
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    getWindow().setNavigationBarColor(ContextCompat.getColor(MainActivity.this, R.color.white));

                    menuItem.setTitle(getResources().getString(R.string.set_theme) + ": "
                            + getResources().getString(R.string.night_mode));
                    menuItem.setIcon(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_baseline_nights_stay_24));

                } else {
                    dataBaseAccess.updateAppTheme(0);
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

                    menuItem.setTitle(getResources().getString(R.string.set_theme) + ": "
                            + getResources().getString(R.string.day_mode));
                    menuItem.setIcon(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_baseline_wb_sunny_24));
                }
                break;

            default:
                break;
        }
        // Always defers to the superclass, so the result does not report whether this method
        // handled the item.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Back closes things in order: visible detail sheets first, then an open drawer. With nothing
     * open, it shows the exit sheet if its native ad has loaded, and otherwise finishes.
     */
    @Override
    public void onBackPressed() {
        // A collapsed or expanded main sheet counts as visible, and both sheets are hidden
        // together.
        if (bottomSheetMain.getState() == BottomSheetBehavior.STATE_EXPANDED ||
                bottomSheetMain.getState() == BottomSheetBehavior.STATE_COLLAPSED) {

            bottomSheetMain.setState(BottomSheetBehavior.STATE_HIDDEN);
            bottomSheetSecond.setState(BottomSheetBehavior.STATE_HIDDEN);

        } else if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);

        } else {
            if (adLoaded) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            } else
                finish();
        }
    }

    /**
     * Loads a native ad into the exit sheet's template, wires the exit and cancel texts, and keeps
     * the banner hidden while the sheet is expanded. It relies on adRequest and mAdView being set
     * by loadBanner beforehand.
     */
    private void setExitBottomSheet() {

        TextView exit_app_text = findViewById(R.id.bottom_sheet_exit_text);
        TextView cancel_text = findViewById(R.id.bottom_sheet_cancel_text);
        AdLoader adLoader;
        TemplateView templateView = findViewById(R.id.exit_bottom_native);


        adLoader = new AdLoader.Builder(this, getResources().getString(R.string.exit_native_ad_unit_id))
                .forNativeAd(nativeAd -> {
                    templateView.setVisibility(View.VISIBLE);
                    NativeTemplateStyle styles = new NativeTemplateStyle.
                            Builder().withMainBackgroundColor(new ColorDrawable(Color.WHITE)).build();
                    templateView.setStyles(styles);
                    templateView.setNativeAd(nativeAd);
                    adLoaded = true;
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        templateView.setVisibility(View.GONE);
                        adLoaded = false;
                    }
                }).build();

        adLoader.loadAd(adRequest);


        // Exit ends the activity, while cancel only hides the sheet.
        exit_app_text.setOnClickListener(v -> finish());
        cancel_text.setOnClickListener(v -> {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        });

        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // The banner hides while the exit sheet is expanded so the two ads never show
                // together, and a loaded banner returns when the sheet is hidden. Other states leave
                // it as it is.
                if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    mAdView.setVisibility(View.GONE);
                }
                if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN && bannerLoaded)
                    mAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
    }

    /**
     * Hides both detail sheets when the main one is expanded or collapsed; in any other state both
     * are left as they are. It is called on tab swipes and on drawer and menu selections.
     */
    public void MainBottomSheetState() {
        if (bottomSheetMain.getState() == BottomSheetBehavior.STATE_EXPANDED ||
                bottomSheetMain.getState() == BottomSheetBehavior.STATE_COLLAPSED) {

            bottomSheetMain.setState(BottomSheetBehavior.STATE_HIDDEN);
            bottomSheetSecond.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }

}
