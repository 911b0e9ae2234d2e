/*
 * Checks that a like toggled on any tab changes the heart, shows a toast, is written to the
 * database and reaches the other lists and the Favourites tab. Hearts are read by the drawable
 * resource they were created from and likes through AppTest.liked, while like seeds the database
 * before launch.
 */
package com.talvavel.turkmen_adlary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

public class LikeTest extends AppTest {

    @Test
    public void likeOnAllTabFlipsHeartToastsStoresAndReachesFavouritesAndMenTab() {
        MainActivity main = launch().get();
        // Selecting Favourites before the like creates its page, so the later check reads a page
        // that already existed when the like was made.
        selectTab(main, 3);
        selectTab(main, 0);
        tap(list(main, 0), 0, R.id.image_like);

        assertEquals(R.drawable.ic_baseline_favorite_red_24, image(row(list(main, 0), 0, R.id.image_like)));
        assertEquals("At halanlaryňyza goşuldy", ShadowToast.getTextOfLatestToast());
        // Arslan, row 0 of the All tab, has id 5.
        assertTrue(liked(5));
        selectTab(main, 1);
        // Arslan is row 0 of the Men tab as well, and its heart there turns red too.
        assertEquals(R.drawable.ic_baseline_favorite_red_24, image(row(list(main, 1), 0, R.id.image_like)));
        selectTab(main, 3);
        assertEquals(Collections.singletonList("Arslan"), names(list(main, 3)));

        selectTab(main, 0);
        tap(list(main, 0), 0, R.id.image_like);
        assertEquals(R.drawable.ic_baseline_favorite_border_24, image(row(list(main, 0), 0, R.id.image_like)));
        assertEquals("At halanlaryňyzdan aýryldy", ShadowToast.getTextOfLatestToast());
        assertFalse(liked(5));
        // Unliking empties the Favourites adapter, read through its static field, and resets the
        // Men tab's heart.
        assertEquals(0, FragmentFavoriteNames.adapter.getItemCount());
        assertEquals(R.drawable.ic_baseline_favorite_border_24, image(row(list(main, 1), 0, R.id.image_like)));
    }

    @Test
    public void likesOnMenAndWomenTabsReachTheAllTabAndFavouritesInOrder() {
        MainActivity main = launch().get();
        selectTab(main, 1);
        // Row 4 of the Men tab is Serdar, id 1; row 0 of the Women tab is Aýgül, id 2.
        tap(list(main, 1), 4, R.id.image_like);
        assertTrue(liked(1));
        selectTab(main, 2);
        tap(list(main, 2), 0, R.id.image_like);
        assertTrue(liked(2));
        assertEquals(R.drawable.ic_baseline_favorite_red_24, image(row(list(main, 2), 0, R.id.image_like)));
        selectTab(main, 3);
        // Favourites are sorted by name, not by order of liking: Serdar was liked first, yet Aýgül
        // comes first.
        assertEquals(Arrays.asList("Aýgül", "Serdar"), names(list(main, 3)));
        selectTab(main, 0);
        RecyclerView all = list(main, 0);
        // On the All tab Aýgül is row 1 and Serdar row 9, while Arslan at row 0 stays unliked.
        assertEquals(R.drawable.ic_baseline_favorite_red_24, image(row(all, 1, R.id.image_like)));
        assertEquals(R.drawable.ic_baseline_favorite_red_24, image(row(all, 9, R.id.image_like)));
        assertEquals(R.drawable.ic_baseline_favorite_border_24, image(row(all, 0, R.id.image_like)));
    }

    @Test
    public void favouritesListLikedNamesSortedAndTheirHeartRemovesEverywhere() {
        // Ids 1 and 5, Serdar and Arslan, are liked before launch, so Favourites starts with both
        // and hides its placeholder.
        like(1, 1);
        like(5, 1);
        MainActivity main = launch().get();
        selectTab(main, 3);
        View page = page(main, 3);
        assertEquals(Arrays.asList("Arslan", "Serdar"), names(list(main, 3)));
        assertEquals(View.GONE, page.findViewById(R.id.no_name_layout).getVisibility());

        // Removing Arslan at row 0 leaves Serdar at row 0, and removing him empties the list and
        // shows the placeholder.
        tap(list(main, 3), 0, R.id.image_like);
        assertEquals(Collections.singletonList("Serdar"), names(list(main, 3)));
        assertEquals("At halanlaryňyzdan aýryldy", ShadowToast.getTextOfLatestToast());
        assertFalse(liked(5));
        tap(list(main, 3), 0, R.id.image_like);
        assertEquals(View.VISIBLE, page.findViewById(R.id.no_name_layout).getVisibility());

        selectTab(main, 0);
        // All ten hearts of the All tab are back to the border drawable.
        for (int i = 0; i < 10; i++) {
            assertEquals(R.drawable.ic_baseline_favorite_border_24, image(row(list(main, 0), i, R.id.image_like)));
        }
    }

    @Test
    public void favouritesShowThePlaceholderWhenNothingIsLiked() {
        // With a fresh database nothing is liked, so Favourites shows only the placeholder.
        MainActivity main = launch().get();
        selectTab(main, 3);
        assertEquals(View.VISIBLE, page(main, 3).findViewById(R.id.no_name_layout).getVisibility());
    }
}
