/*
 * Shows the full list of names in the current language with a search box that filters it as the
 * user types, and a no-result message when nothing is left. onCreate loads the names through
 * loadModels, sorts them by name and builds the adapter through createAdapter; the men and women
 * tabs override those hooks and filter to reuse this screen. onCreateView attaches that adapter,
 * wires the search box to filter and registers an observer that shows no_result whenever the
 * adapter reports no items; onDestroyView removes the observer.
 */
package com.talvavel.turkmen_adlary;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvavel.turkmen_adlary.data.DataBaseAccess;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FragmentMain extends Fragment {

    /**
     * Static so that DialogTextSize can resize the main list directly; here only createAdapter
     * sets it.
     */
    static RecyclerViewAdapterMain adapter;
    private DataBaseAccess dataBaseAccess;
    // The list this tab shows: FragmentMain's own, or the one the men or women tab builds.
    private RecyclerView.Adapter<?> tabAdapter;
    // Watches tabAdapter for this view only; onDestroyView unregisters it.
    private RecyclerView.AdapterDataObserver emptyObserver;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_main, container, false);

        RecyclerView recyclerView = view.findViewById(R.id.recycler_main);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // tabAdapter is already built, since the fragment lifecycle runs onCreate before
        // onCreateView.
        recyclerView.setAdapter(tabAdapter);

        final SearchView searchView = view.findViewById(R.id.main_search_view);
        searchView.setQueryHint(getString(R.string.search));
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping anywhere on the collapsed search view opens it for typing.
                searchView.setIconified(false);
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Clearing focus drops the keyboard; returning false leaves the submit to
                // SearchView's default handling.
                searchView.clearFocus();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // TextUtils.isEmpty is also true for null, so a null or cleared query resets the
                // filter with an empty string; e.g. typing "Ab" calls filter("Ab") and deleting it
                // calls filter("").
                if (TextUtils.isEmpty(s)){
                    filter("");
                }else {
                    filter(s);
                }
                return true;
            }
        });

      final TextView no_result = view.findViewById(R.id.no_result_text);
        tabAdapter.registerAdapterDataObserver(emptyObserver = new RecyclerView.AdapterDataObserver() {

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

            void checkEmpty() {
                // Counts the adapter's current items, so a filter that matches nothing shows the
                // message and the next match hides it.
                if (tabAdapter.getItemCount() == 0) {
                    no_result.setVisibility(View.VISIBLE);
                } else {
                    no_result.setVisibility(View.GONE);
                }

                // Theme value 1 colours the message blue; the colour is set again on every check.
                if (dataBaseAccess.getAppTheme() == 1) {
                    no_result.setTextColor(getResources().getColor(R.color.blue));
                }
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the observer from the same adapter it was added to, so each new view has one
        // observer rather than stacking them.
        tabAdapter.unregisterAdapterDataObserver(emptyObserver);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        dataBaseAccess = DataBaseAccess.getInstance(getActivity());
        // Copied into a new list, then sorted by String.compareTo, which is case-sensitive
        // code-unit order.
        List<Model> listData = new ArrayList<>(loadModels(dataBaseAccess));
        Collections.sort(listData, new Comparator<Model>() {
            @Override
            public int compare(Model m1, Model m2) {
                return m1.getName().compareTo(m2.getName());
            }
        });

        tabAdapter = createAdapter(listData);
    }

    /**
     * The names this tab lists. The men and women tabs override it and the two methods below.
     */
    List<Model> loadModels(DataBaseAccess dataBaseAccess) {
        return dataBaseAccess.getAllModels(dataBaseAccess.getLanguage());
    }

    /**
     * Builds the tab's adapter and keeps it in the static field that the other classes reach.
     */
    RecyclerView.Adapter<?> createAdapter(List<Model> listData) {
        adapter = new RecyclerViewAdapterMain(getContext(), listData);
        return adapter;
    }

    /**
     * Hands the query to the main list's adapter, which does the matching.
     */
    void filter(String query) {
        adapter.filter(query);
    }
}
