/*
 * Types queries into the search box of each tab of the launched main screen, then checks which
 * names stay listed, where each match is highlighted, and when the no-result text shows. The lists
 * are fetched again after every query, because filtering changes their rows. The second test
 * stores a language in the database and relaunches, so the stored choice decides which names tab 2
 * searches.
 */
package com.talvavel.turkmen_adlary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvavel.turkmen_adlary.data.DataBaseAccess;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SearchTest extends AppTest {

    /**
     * Sets the text without submitting it (false), so every check after a call depends on the list
     * filtering as the query text changes.
     */
    private static void search(View page, String query) {
        ((SearchView) page.findViewById(R.id.main_search_view)).setQuery(query, false);
    }

    /** Where each listed name is highlighted, as "start-end". */
    private static List<String> marks(RecyclerView list) {
        List<String> marks = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // The cast assumes highlighted text: once the query is cleared, rows hold plain text
            // and this cast would fail, so call this only while a query is active.
            Spanned name = (Spanned) ((TextView) row(list, i, R.id.name_text)).getText();
            for (BackgroundColorSpan mark : name.getSpans(0, name.length(), BackgroundColorSpan.class)) {
                // One entry per span, in row order: "gül" in "Aýgül" runs from 2 to 5, giving
                // "2-5".
                marks.add(name.getSpanStart(mark) + "-" + name.getSpanEnd(mark));
            }
        }
        return marks;
    }

    @Test
    public void allTabFiltersCaseInsensitivelyHighlightsShowsNoResultAndRestores() {
        MainActivity main = launch().get();
        View page = page(main, 0);
        search(page, "AR");
        RecyclerView all = list(main, 0);
        // The uppercase query still matches lowercase "ar", and the results come back in
        // alphabetical order.
        assertEquals(Arrays.asList("Arslan", "Gülnara", "Maral", "Serdar"), names(all));
        Spanned maral = (Spanned) ((TextView) row(all, 2, R.id.name_text)).getText();
        BackgroundColorSpan[] marks = maral.getSpans(0, maral.length(), BackgroundColorSpan.class);
        assertEquals(1, marks.length);
        assertEquals(1, maral.getSpanStart(marks[0]));
        assertEquals(View.GONE, page.findViewById(R.id.no_result_text).getVisibility());

        search(page, "gül");
        assertEquals(Arrays.asList("Aýgül", "Bägül", "Gülnara"), names(list(main, 0)));
        assertEquals(Arrays.asList("2-5", "2-5", "0-3"), marks(list(main, 0)));

        search(page, "xyz");
        assertEquals(Collections.emptyList(), names(list(main, 0)));
        assertEquals(View.VISIBLE, page.findViewById(R.id.no_result_text).getVisibility());

        search(page, "");
        // Clearing the query brings back all 10 names, and the first row is checked for plain,
        // unhighlighted text.
        assertEquals(10, names(list(main, 0)).size());
        assertEquals(View.GONE, page.findViewById(R.id.no_result_text).getVisibility());
        assertTrue(!(((TextView) row(list(main, 0), 0, R.id.name_text)).getText() instanceof Spanned));
    }

    @Test
    public void menAndWomenTabsFilterOnlyTheirOwnNames() {
        MainActivity main = launch().get();
        search(page(main, 1), "ar");
        assertEquals(Arrays.asList("Arslan", "Serdar"), names(list(main, 1)));
        search(page(main, 1), "döw");
        assertEquals(Arrays.asList("0-3"), marks(list(main, 1)));
        selectTab(main, 2);
        search(page(main, 2), "ar");
        assertEquals(Arrays.asList("Gülnara", "Maral"), names(list(main, 2)));
        search(page(main, 2), "batyr");
        assertEquals(View.VISIBLE, page(main, 2).findViewById(R.id.no_result_text).getVisibility());
        // Filtering tab 1 and tab 2 leaves the list of tab 0 at its full 10 rows.
        assertEquals(10, list(main, 0).getAdapter().getItemCount());

        // Language 0 is stored before relaunching, so the new activity lists Cyrillic names and
        // the two-letter query is highlighted as "0-2".
        DataBaseAccess.getInstance(main).updateLanguage(0);
        main = launch().get();
        selectTab(main, 2);
        search(page(main, 2), "ай");
        assertEquals(Arrays.asList("Айгуль"), names(list(main, 2)));
        assertEquals(Arrays.asList("0-2"), marks(list(main, 2)));
    }
}
