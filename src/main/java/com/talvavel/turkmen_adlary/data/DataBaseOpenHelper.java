/*
 * Opens the prebuilt names database at version 1, which SQLiteAssetHelper copies from the app's
 * assets when it is first needed.
 */
package com.talvavel.turkmen_adlary.data;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DataBaseOpenHelper extends SQLiteAssetHelper {

    private static final String DATABASE_NAME = "turkmen_adlary_data_base_1.db";
    private static final int DATABASE_VERSION = 1;

    public DataBaseOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

    }
}
