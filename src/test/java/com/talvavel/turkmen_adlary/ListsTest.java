/*
 * Checks the main screen's frame and the content of its lists: the toolbar's navigation icon, the
 * options menu, tab titles and icons, the sorted All list with gender colours, faces and hearts,
 * and Men and Women lists that hold only their own names.
 */
package com.talvavel.turkmen_adlary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import java.util.Arrays;

public class ListsTest extends AppTest {

    @Test
    public void mainScreenHasToolbarDrawerToggleMenuAndFourTabsWithIcons() {
        MainActivity main = launch().get();
        Toolbar toolbar = main.findViewById(R.id.main_toolbar);
        // The navigation icon is checked only for being present, not for which drawable it is.
        assertNotNull(toolbar.getNavigationIcon());
        assertNotNull(shadowOf(main).getOptionsMenu().findItem(R.id.menu_item_theme));
        TabLayout tabs = main.findViewById(R.id.tabs_main);
        String[] titles = {"Ähli atlar", "Oglan atlary", "Gyz atlary", "Halanlarym"};
        // Icons are compared by the drawable resource each tab icon was created from.
        int[] icons = {R.drawable.ic_male_female, R.drawable.ic_male, R.drawable.ic_female,
                R.drawable.ic_baseline_favorite_black_24};
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText());
            assertEquals(icons[i], shadowOf(tabs.getTabAt(i).getIcon()).getCreatedFromResId());
        }
    }

    @Test
    public void allTabListsEveryNameSortedWithGenderStylingAndLikedHearts() {
        // Arslan, id 5, is liked before launch, so row 0 has the red heart and Aýgül at row 1 the
        // border one.
        like(5, 1);
        MainActivity main = launch().get();
        RecyclerView all = list(main, 0);
        // Men's and women's names are interleaved in one order: Arslan before Aýgül and Batyr
        // before Bägül.
        assertEquals(Arrays.asList("Arslan", "Aýgül", "Batyr", "Bägül", "Döwlet", "Gülnara", "Jeren",
                "Maral", "Merdan", "Serdar"), names(all));
        assertEquals(main.getColor(R.color.men_text_color), ((TextView) row(all, 0, R.id.name_text)).getCurrentTextColor());
        assertEquals(main.getColor(R.color.women_text_color), ((TextView) row(all, 1, R.id.name_text)).getCurrentTextColor());
        assertEquals(R.drawable.man_face, image(row(all, 0, R.id.image_face)));
        assertEquals(R.drawable.woman_face, image(row(all, 1, R.id.image_face)));
        assertEquals(R.drawable.ic_baseline_favorite_red_24, image(row(all, 0, R.id.image_like)));
        assertEquals(R.drawable.ic_baseline_favorite_border_24, image(row(all, 1, R.id.image_like)));
    }

    @Test
    public void menAndWomenTabsListOnlyTheirOwnNamesInTheirStyling() {
        MainActivity main = launch().get();
        selectTab(main, 1);
        RecyclerView men = list(main, 1);
        // Five names each, which together make the All tab's ten.
        assertEquals(Arrays.asList("Arslan", "Batyr", "Döwlet", "Merdan", "Serdar"), names(men));
        // Row 4 is Serdar, the last man's name, which still gets the man's face.
        assertEquals(R.drawable.man_face, image(row(men, 4, R.id.image_face)));
        selectTab(main, 2);
        RecyclerView women = list(main, 2);
        assertEquals(Arrays.asList("Aýgül", "Bägül", "Gülnara", "Jeren", "Maral"), names(women));
        assertEquals(main.getColor(R.color.women_text_color), ((TextView) row(women, 0, R.id.name_text)).getCurrentTextColor());
    }
}
