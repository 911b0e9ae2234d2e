/*
 * Checks the launcher path: the splash screen finishes itself, and the main screen it starts shows
 * four tabs and an All list of ten names beginning with Arslan.
 */
package com.talvavel.turkmen_adlary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

public class LaunchTest extends AppTest {

    @Test
    public void launcherOpensMainScreenWithTabsAndTheStoredLanguagesNames() {
        // A splash started on its own, outside launch, only to check that it is finishing right
        // after setup.
        SplashScreenActivity splash = start(SplashScreenActivity.class, null).get();
        assertTrue(splash.isFinishing());
        MainActivity main = launch().get();

        TabLayout tabs = main.findViewById(R.id.tabs_main);
        assertEquals(4, tabs.getTabCount());
        assertEquals("Ähli atlar", tabs.getTabAt(0).getText());
        assertEquals("Halanlarym", tabs.getTabAt(3).getText());

        RecyclerView all = list(main.findViewById(R.id.viewPager_main), R.id.recycler_main);
        // Ten is the All tab's count; the Men and Women tabs each hold five.
        assertEquals(10, all.getAdapter().getItemCount());
        TextView first = all.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.name_text);
        assertEquals("Arslan", first.getText().toString());
    }
}
