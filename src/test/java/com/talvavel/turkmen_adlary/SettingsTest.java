/*
 * Checks that the three options-menu settings (text size, language and theme) are stored through
 * DataBaseAccess and shown on screen. Each test clicks a menu item through Robolectric's activity
 * shadow and works the dialog that opens. It then reads the stored value back and checks the
 * resulting titles, icons, tab texts or list rows. The language and theme tests keep an
 * ActivityController and read the activity from it again after a change, rather than holding on to
 * the old instance.
 */
package com.talvavel.turkmen_adlary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.material.tabs.TabLayout;
import com.talvavel.turkmen_adlary.data.DataBaseAccess;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

public class SettingsTest extends AppTest {

    /**
     * Reads settings through the application context rather than any one activity, so values can
     * still be checked after an activity is replaced.
     */
    private static DataBaseAccess db() {
        return DataBaseAccess.getInstance(RuntimeEnvironment.getApplication());
    }

    private static MenuItem menuItem(MainActivity main, int id) {
        return shadowOf(main).getOptionsMenu().findItem(id);
    }

    /**
     * Clicks a row as a user would, using a view built by the list's adapter, then calls idle() so
     * that work posted by the choice has run before any assertion.
     */
    private static void choose(AlertDialog dialog, int position) {
        ListView list = dialog.getListView();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    @Test
    public void textSizeStaysWithin10And25IsStoredResizesListsAndRetitlesTheMenu() {
        MainActivity main = launch().get();
        shadowOf(main).clickMenuItem(R.id.menu_item_text_size);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView number = dialog.findViewById(R.id.dialog_text_size_number);
        // The starting size is 16; twelve presses of plus would reach 28, but the value stops at
        // 25.
        assertEquals("16", number.getText().toString());
        for (int i = 0; i < 12; i++) {
            dialog.findViewById(R.id.dialog_text_size_plus).performClick();
        }
        assertEquals("25", number.getText().toString());
        assertEquals(25, db().getTextSize());
        assertEquals("Ýazgynyň ölçegi: 25", menuItem(main, R.id.menu_item_text_size).getTitle().toString());
        // Each press is applied at once: the stored size, the menu title and the rows of tab 1 all
        // read 25 while the dialog is still open.
        assertEquals(25f, ((TextView) row(list(main, 1), 0, R.id.name_text)).getTextSize(), 0.01f);
        // Twenty presses from 25 would give 5; the lower bound holds the value at 10, which is
        // checked here on tab 0.
        for (int i = 0; i < 20; i++) {
            dialog.findViewById(R.id.dialog_text_size_minus).performClick();
        }
        assertEquals(10, db().getTextSize());
        assertEquals(10f, ((TextView) row(list(main, 0), 0, R.id.name_text)).getTextSize(), 0.01f);
        assertEquals("Ýazgynyň ölçegi: 10", menuItem(main, R.id.menu_item_text_size).getTitle().toString());
        dialog.findViewById(R.id.dialog_text_size_close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void languageChoiceIsStoredAndTheScreenComesBackInThatLanguage() {
        ActivityController<MainActivity> controller = launch();
        shadowOf(controller.get()).clickMenuItem(R.id.menu_flag_item);
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView languages = choice.getListView();
        assertEquals("Русский", languages.getAdapter().getItem(0));
        assertEquals("Türkmen", languages.getAdapter().getItem(1));
        // Choosing Turkmen, the language the lists already show, keeps the dialog open and leaves
        // 1 stored.
        choose(choice, 1);
        assertTrue(choice.isShowing());
        assertEquals(1, db().getLanguage());

        // After Russian is chosen, the activity is read again from the controller, and its first
        // tab, its sorted names and its flag icon are all Russian.
        choose(choice, 0);
        MainActivity main = controller.get();
        assertEquals(0, db().getLanguage());
        assertEquals("Все имена", ((TabLayout) main.findViewById(R.id.tabs_main)).getTabAt(0).getText());
        assertEquals(Arrays.asList("Айгуль", "Арслан", "Багуль", "Батыр", "Гульнара", "Джерен", "Довлет",
                "Марал", "Мердан", "Сердар"), names(list(main, 0)));
        assertEquals(R.drawable.ic_im_circular_ru_flag,
                shadowOf(menuItem(main, R.id.menu_flag_item).getIcon()).getCreatedFromResId());

        // Switching back to Turkmen from that activity restores the Latin names and the tm flag
        // icon.
        shadowOf(main).clickMenuItem(R.id.menu_flag_item);
        choose((AlertDialog) ShadowDialog.getLatestDialog(), 1);
        main = controller.get();
        assertEquals("Ähli atlar", ((TabLayout) main.findViewById(R.id.tabs_main)).getTabAt(0).getText());
        assertEquals("Arslan", names(list(main, 0)).get(0));
        assertEquals(R.drawable.ic_im_circular_tm_flag,
                shadowOf(menuItem(main, R.id.menu_flag_item).getIcon()).getCreatedFromResId());
    }

    @Test
    public void themeTogglesNightAndDayIsStoredAppliedAndTheLauncherAppliesIt() {
        ActivityController<MainActivity> controller = launch();
        shadowOf(controller.get()).clickMenuItem(R.id.menu_item_theme);
        idle();
        // The first click turns the stored theme from 0 to 1 and sets the default night mode to
        // yes.
        assertEquals(1, db().getAppTheme());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        MenuItem theme = menuItem(controller.get(), R.id.menu_item_theme);
        assertEquals("Tema: Gije", theme.getTitle().toString());
        assertEquals(R.drawable.ic_baseline_nights_stay_24, shadowOf(theme.getIcon()).getCreatedFromResId());

        // The default night mode is a static setting shared by all activities, so it is reset here
        // to show that launching a new activity reapplies the stored theme.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        launch();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        // Clicking on the first activity again toggles back to day: 0 is stored, night mode is no,
        // and the menu shows the day title and the sun icon.
        shadowOf(controller.get()).clickMenuItem(R.id.menu_item_theme);
        idle();
        assertEquals(0, db().getAppTheme());
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        theme = menuItem(controller.get(), R.id.menu_item_theme);
        assertEquals("Tema: Gündiz", theme.getTitle().toString());
        assertEquals(R.drawable.ic_baseline_wb_sunny_24, shadowOf(theme.getIcon()).getCreatedFromResId());
    }
}
