package com.talvavel.turkmen_adlary;

import androidx.recyclerview.widget.RecyclerView;

import com.talvavel.turkmen_adlary.data.DataBaseAccess;

import java.util.List;

/**
 * The men's names (gender 0) of the current language, with FragmentMain's search and "no result"
 * label.
 */
public class FragmentMenNames extends FragmentMain {

    /**
     * Static so DialogTextSize and the other lists can reach it. Each onCreate replaces it.
     */
    static RecyclerViewAdapterMenNames adapter;

    @Override
    List<Model> loadModels(DataBaseAccess dataBaseAccess) {
        return dataBaseAccess.getModelsByGender(dataBaseAccess.getLanguage(), 0);
    }

    @Override
    RecyclerView.Adapter<?> createAdapter(List<Model> listData) {
        adapter = new RecyclerViewAdapterMenNames(getContext(), listData);
        return adapter;
    }

    @Override
    void filter(String query) {
        adapter.filter(query);
    }
}
