/*
 * Checks the detail sheets that a row opens: the name with its colour and meaning, the state
 * toggle, share, copy and close, stepping through a tab's list with previous and next, and the
 * actions that hide both sheets. Every click is followed by afterAnimation, so the handlers that
 * act once the tap animation ends have run before each assertion.
 */
package com.talvavel.turkmen_adlary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

public class DetailsTest extends AppTest {

    /**
     * Reads the BottomSheetBehavior state of the sheet container with the given id.
     */
    private static int state(MainActivity main, int id) {
        return BottomSheetBehavior.from(main.findViewById(id)).getState();
    }

    private static String shownName(MainActivity main) {
        return ((TextView) main.findViewById(R.id.bottom_name_text)).getText().toString();
    }

    /**
     * Clicks a view of the activity and lets a second of looper time pass, as AppTest.tap does for
     * rows.
     */
    private static void click(MainActivity main, int id) {
        main.findViewById(id).performClick();
        afterAnimation();
    }

    @Test
    public void rowOpensBothSheetsWithNameAndMeaningThenShareCopyAndClose() {
        MainActivity main = launch().get();
        // Row 1 of the All tab is Aýgül; opening it leaves the main sheet collapsed and the
        // secondary sheet expanded.
        tap(list(main, 0), 1, R.id.main_card_container);
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, state(main, R.id.bottom_main_container));
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, state(main, R.id.bottom_secondary_container));
        assertEquals("Aýgül", shownName(main));
        assertEquals(main.getColor(R.color.women_text_color), ((TextView) main.findViewById(R.id.bottom_name_text)).getCurrentTextColor());
        // The meaning is shown after two no-break spaces, while share and copy below use the name,
        // a newline and the meaning with its bold tags.
        assertEquals("\u00a0\u00a0Aý gül: Aý ýaly owadan.",
                ((TextView) main.findViewById(R.id.bottom_name_explanation)).getText().toString());

        // The state image toggles the main sheet between collapsed and expanded, so a second click
        // brings it back to collapsed.
        click(main, R.id.bottom_state_image);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, state(main, R.id.bottom_main_container));
        click(main, R.id.bottom_state_image);
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, state(main, R.id.bottom_main_container));

        // Share starts a chooser, and the send intent with the text is read from its EXTRA_INTENT.
        click(main, R.id.bottom_share_image);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Aýgül\n<b>Aý gül</b>: Aý ýaly owadan.", share.getStringExtra(Intent.EXTRA_TEXT));

        click(main, R.id.bottom_copy_image);
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Aýgül\n<b>Aý gül</b>: Aý ýaly owadan.", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Göçürildi", ShadowToast.getTextOfLatestToast());

        // Close hides both sheets, not only the main one.
        click(main, R.id.bottom_close_image);
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, state(main, R.id.bottom_main_container));
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, state(main, R.id.bottom_secondary_container));
    }

    @Test
    public void previousAndNextStepThroughTheTabsListAndStopAtItsEnds() {
        MainActivity main = launch().get();
        // The Men tab lists Arslan, Batyr, Döwlet, Merdan, Serdar, so row 3 is Merdan and Serdar
        // is the last row.
        RecyclerView men = list(main, 1);
        tap(men, 3, R.id.main_card_container);
        assertEquals("Merdan", shownName(main));
        click(main, R.id.bottom_next_image);
        assertEquals("Serdar", shownName(main));
        // Next on the last row leaves Serdar shown rather than wrapping round.
        click(main, R.id.bottom_next_image);
        assertEquals("Serdar", shownName(main));
        click(main, R.id.bottom_previous_image);
        assertEquals("Merdan", shownName(main));
        // From Merdan at index 3, three steps back reach Döwlet, Batyr and Arslan at index 0, and
        // the remaining two stay there; next then gives Batyr.
        for (int i = 0; i < 5; i++) {
            click(main, R.id.bottom_previous_image);
        }
        assertEquals("Arslan", shownName(main));
        click(main, R.id.bottom_next_image);
        assertEquals("Batyr", shownName(main));
    }

    @Test
    public void swipingTabsDrawerAndMenuActionsHideTheSheets() {
        MainActivity main = launch().get();
        int[] sheets = {R.id.bottom_main_container, R.id.bottom_secondary_container};
        // A row opened on the All tab; switching to the Men tab hides both sheets.
        tap(list(main, 0), 0, R.id.main_card_container);
        selectTab(main, 1);
        for (int sheet : sheets) {
            assertEquals(BottomSheetBehavior.STATE_HIDDEN, state(main, sheet));
        }
        tap(list(main, 1), 0, R.id.main_card_container);
        // Share app from the drawer and the text-size menu item, each called right after a row is
        // reopened, also hide both sheets.
        main.onNavigationItemSelected(new RoboMenuItem(R.id.nav_share_app));
        afterAnimation();
        for (int sheet : sheets) {
            assertEquals(BottomSheetBehavior.STATE_HIDDEN, state(main, sheet));
        }
        tap(list(main, 1), 0, R.id.main_card_container);
        main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_text_size));
        afterAnimation();
        for (int sheet : sheets) {
            assertEquals(BottomSheetBehavior.STATE_HIDDEN, state(main, sheet));
        }
    }
}
