package com.talvavel.turkmen_adlary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

public class SearchTest extends AppTest {

    private static void search(View page, String query) {
        ((SearchView) page.findViewById(R.id.main_search_view)).setQuery(query, false);
    }

    @Test
    public void allTabFiltersCaseInsensitivelyHighlightsShowsNoResultAndRestores() {
        MainActivity main = launch().get();
        View page = page(main, 0);
        search(page, "AR");
        RecyclerView all = list(main, 0);
        assertEquals(Arrays.asList("Arslan", "Gülnara", "Maral", "Serdar"), names(all));
        Spanned maral = (Spanned) ((TextView) row(all, 2, R.id.name_text)).getText();
        BackgroundColorSpan[] marks = maral.getSpans(0, maral.length(), BackgroundColorSpan.class);
        assertEquals(1, marks.length);
        assertEquals(1, maral.getSpanStart(marks[0]));
        assertEquals(View.GONE, page.findViewById(R.id.no_result_text).getVisibility());

        search(page, "xyz");
        assertEquals(Collections.emptyList(), names(list(main, 0)));
        assertEquals(View.VISIBLE, page.findViewById(R.id.no_result_text).getVisibility());

        search(page, "");
        assertEquals(10, names(list(main, 0)).size());
        assertEquals(View.GONE, page.findViewById(R.id.no_result_text).getVisibility());
        assertTrue(!(((TextView) row(list(main, 0), 0, R.id.name_text)).getText() instanceof Spanned));
    }

    @Test
    public void menAndWomenTabsFilterOnlyTheirOwnNames() {
        MainActivity main = launch().get();
        search(page(main, 1), "ar");
        assertEquals(Arrays.asList("Arslan", "Serdar"), names(list(main, 1)));
        selectTab(main, 2);
        search(page(main, 2), "ar");
        assertEquals(Arrays.asList("Gülnara", "Maral"), names(list(main, 2)));
        search(page(main, 2), "batyr");
        assertEquals(View.VISIBLE, page(main, 2).findViewById(R.id.no_result_text).getVisibility());
        assertEquals(10, list(main, 0).getAdapter().getItemCount());
    }
}
