package com.talvavel.turkmen_adlary;

import androidx.recyclerview.widget.RecyclerView;

import com.talvavel.turkmen_adlary.data.DataBaseAccess;

import java.util.List;

/**
 * The women's names (gender 1) of the current language, with FragmentMain's search and "no result"
 * label.
 */
public class FragmentWomenNames extends FragmentMain {

    /**
     * Static so DialogTextSize and the other lists can reach it. Each onCreate replaces it.
     */
    static RecyclerViewAdapterWomenNames adapter;

    @Override
    List<Model> loadModels(DataBaseAccess dataBaseAccess) {
        return dataBaseAccess.getModelsByGender(dataBaseAccess.getLanguage(), 1);
    }

    @Override
    RecyclerView.Adapter<?> createAdapter(List<Model> listData) {
        adapter = new RecyclerViewAdapterWomenNames(getContext(), listData);
        return adapter;
    }

    @Override
    void filter(String query) {
        adapter.filter(query);
    }
}
