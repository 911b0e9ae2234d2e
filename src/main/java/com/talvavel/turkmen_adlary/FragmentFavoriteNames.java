/*
 * Lists the names the user has liked in the current language, sorted by name, and shows a
 * placeholder when there are none. onCreate builds the sorted list and a new
 * RecyclerViewAdapterFavorites in the static adapter, which DialogTextSize reaches directly;
 * onCreateView, which the fragment lifecycle runs after it, attaches that adapter and sets the
 * placeholder. An observer on the adapter then shows or hides the placeholder when items change,
 * are inserted or are removed, and onDestroyView detaches it.
 */
package com.talvavel.turkmen_adlary;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvavel.turkmen_adlary.data.DataBaseAccess;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FragmentFavoriteNames extends Fragment {

    /**
     * Replaced by each onCreate with a new adapter over a freshly loaded list.
     */
    static RecyclerViewAdapterFavorites adapter;
    private DataBaseAccess dataBaseAccess;
    // Watches the list's adapter for this view only; onDestroyView unregisters it.
    private RecyclerView.AdapterDataObserver emptyObserver;

    /**
     * Relies on onCreate having run first to set dataBaseAccess and adapter.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_favorite, container, false);

        RecyclerView recyclerView = view.findViewById(R.id.recycler_favorite);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        LinearLayout layout_no_story = view.findViewById(R.id.no_name_layout);
        layout_no_story.setVisibility(View.VISIBLE);
        // This first check queries the database rather than the adapter; later updates come from
        // the observer, which counts adapter items.
        if (dataBaseAccess.getLikedModels(dataBaseAccess.getLanguage()).isEmpty()) {
            layout_no_story.setVisibility(View.VISIBLE);
        } else {
            layout_no_story.setVisibility(View.GONE);
        }

        // Theme value 1 tints the placeholder icon and text blue; other themes keep the layout's
        // colours.
        if (dataBaseAccess.getAppTheme() == 1) {
            ImageView story_icon = view.findViewById(R.id.no_story_image);
            story_icon.setColorFilter(ContextCompat.getColor(getContext(), R.color.blue), PorterDuff.Mode.MULTIPLY);

            TextView story_text = view.findViewById(R.id.no_story_text);
            story_text.setTextColor(getResources().getColor(R.color.blue));
        }

        // A new observer is registered each time the view is created, on whichever adapter is
        // current, and removed with the view.
        adapter.registerAdapterDataObserver(emptyObserver = new RecyclerView.AdapterDataObserver() {

            @Override
            public void onChanged() {
                super.onChanged();
                checkEmpty();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                checkEmpty();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);
                checkEmpty();
            }

            // Reads the item count at the time of the change, so removing the last favourite
            // brings the placeholder back and adding one hides it.
            void checkEmpty() {
                if (adapter.getItemCount() == 0) {
                    layout_no_story.setVisibility(View.VISIBLE);
                } else {
                    layout_no_story.setVisibility(View.GONE);
                }
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The list's adapter is the one the observer was registered on, even if a newer fragment
        // has since replaced the static adapter.
        ((RecyclerView) getView().findViewById(R.id.recycler_favorite)).getAdapter()
                .unregisterAdapterDataObserver(emptyObserver);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        dataBaseAccess = DataBaseAccess.getInstance(getActivity());
        // Copied into a new list, so the sort works on a list of its own rather than the one
        // returned.
        List<Model> listData = new ArrayList<>(dataBaseAccess.getLikedModels(dataBaseAccess.getLanguage()));
        Collections.sort(listData, new Comparator<Model>() {
            @Override
            public int compare(Model m1, Model m2) {
                // String.compareTo orders by UTF-16 code unit, so it is case-sensitive: capitals
                // sort before lowercase, and letters outside ASCII after all ASCII letters.
                return m1.getName().compareTo(m2.getName());
            }
        });

        adapter = new RecyclerViewAdapterFavorites(getContext(), listData);
    }
}
