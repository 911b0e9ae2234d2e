/*
 * Reads and writes the app's prebuilt SQLite data through one shared DataBaseOpenHelper. It covers
 * a names table, whose rows become Model objects, and a one-row settings table with id 1 that
 * holds the language, text size and theme indexes. Each method opens the database, runs one query
 * or update and closes it again before returning. The language index passed to the list queries
 * chooses which pair of name columns fills each Model.
 */
package com.talvavel.turkmen_adlary.data;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.talvavel.turkmen_adlary.Model;

import java.util.ArrayList;
import java.util.List;

public class DataBaseAccess {

    /**
     * Database related variables
     */
    private final String TABLE_NAME = "turkmen_adlary_db_table";
    /**
     * One instance is shared by all callers; it is built on the first getInstance call with that
     * call's context, and the context given on later calls is ignored.
     */
    @SuppressLint("StaticFieldLeak")
    private static DataBaseAccess instance;
    private final SQLiteOpenHelper openHelper;

    private DataBaseAccess(Context context) {
        this.openHelper = new DataBaseOpenHelper(context);
    }

    public static DataBaseAccess getInstance(Context context) {
        if (instance == null) {
            instance = new DataBaseAccess(context);
        }
        return instance;
    }

    public List<Model> getAllModels(int languageIndex) {
        List<Model> allModelsList = new ArrayList<>();
        SQLiteDatabase db = this.openHelper.getReadableDatabase();
        // adding database table data to list from SQL statement
        String selectQuery = "SELECT * FROM " + TABLE_NAME;
        Cursor cursor = db.rawQuery(selectQuery, null);

        // An empty result leaves moveToFirst false, so the list comes back empty. Text columns are
        // picked by language: index 0 reads columns 3 and 4, index 1 reads 5 and 6, so each
        // language owns two adjacent columns after the three integer ones.
        if (cursor.moveToFirst()) {
            do {
                Model m = new Model(cursor.getInt(0),
                        cursor.getInt(1),
                        cursor.getInt(2),
                        cursor.getString(3 + 2 * languageIndex),
                        cursor.getString(4 + 2 * languageIndex));
                allModelsList.add(m);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return allModelsList;
    }

    public List<Model> getModelsByGender(int languageIndex, int genderIndex) {
        List<Model> modelList = new ArrayList<>();
        SQLiteDatabase db = this.openHelper.getReadableDatabase();
        
        // genderIndex is an int, so the condition built here reads like gender_index='1' and keeps
        // the rows whose gender column holds that value.
        String selectQuery = "SELECT * FROM " + TABLE_NAME + " WHERE "
                + "gender_index" + "='" + genderIndex + "' ";
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                Model m = new Model(cursor.getInt(0),
                        cursor.getInt(1),
                        cursor.getInt(2),
                        cursor.getString(3 + 2 * languageIndex),
                        cursor.getString(4 + 2 * languageIndex));
                modelList.add(m);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return modelList;
    }

    public List<Model> getLikedModels(int languageIndex) {
        List<Model> likedModelList = new ArrayList<>();
        SQLiteDatabase db = this.openHelper.getReadableDatabase();

        // Only rows whose like_index is 1 are returned, with columns mapped to Model the same way
        // as in getAllModels.
        String selectQuery = "SELECT * FROM " + TABLE_NAME
                + " WHERE " + "like_index" + "='1'";

        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                Model m = new Model(cursor.getInt(0),
                        cursor.getInt(1),
                        cursor.getInt(2),
                        cursor.getString(3 + 2 * languageIndex),
                        cursor.getString(4 + 2 * languageIndex));
                likedModelList.add(m);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return likedModelList;
    }

    public void updateModelLike(Model model) {
        SQLiteDatabase db = this.openHelper.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("like_index", model.getLike());
        // The like value goes to the row with the model's id; if no row has that id, nothing
        // changes.
        db.update(TABLE_NAME, values, "id" + " =? ", new String[]{String.valueOf(model.getId())});
        db.close();
    }

     public void updateLanguage(int newLanguageIndex) {
        String TABLE_NAME_2 = "settings_db_table";
        SQLiteDatabase db = this.openHelper.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("language_index", newLanguageIndex);
        // All settings live in the row with id 1, which every settings update and getter
        // addresses.
        db.update(TABLE_NAME_2, values, "id" + " =? ", new String[]{String.valueOf(1)});
        db.close();
    }

    public int getLanguage() {
        String TABLE_NAME_2 = "settings_db_table";
        SQLiteDatabase db = this.openHelper.getReadableDatabase();
        Cursor cursor = db.query(TABLE_NAME_2, new String[] {
                        "id",
                        "language_index",
                        "text_size_index",
                        "theme_index"}, "id" + "=?",
                new String[] { String.valueOf(1) }, null, null, null, null);
        if ( cursor != null ) {
            cursor.moveToFirst();
        }
        // Values are taken by position in the projection: language_index is at 1, text_size_index
        // at 2 and theme_index at 3, so reordering these column arrays changes what the getters
        // return.
        int languageIndex = cursor.getInt(1);
        db.close();
        cursor.close();

        return languageIndex;
    }

    public void updateTextSize(int sizeIndex) {
        String TABLE_NAME_2 = "settings_db_table";
        SQLiteDatabase db = this.openHelper.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("text_size_index", sizeIndex);
        db.update(TABLE_NAME_2, values, "id" + " =? ", new String[]{String.valueOf(1)});
        db.close();
    }

    public int getTextSize() {
        String TABLE_NAME_2 = "settings_db_table";
        SQLiteDatabase db = this.openHelper.getReadableDatabase();
        Cursor cursor = db.query(TABLE_NAME_2, new String[] {
                        "id",
                        "language_index",
                        "text_size_index"}, "id" + "=?",
                new String[] { String.valueOf(1) }, null, null, null, null);
        if ( cursor != null ) {
            cursor.moveToFirst();
        }
        // The stored value is returned as it is, and the list adapter passes it straight to
        // setTextSize on each name.
        int sizeIndex = cursor.getInt(2);
        db.close();
        cursor.close();

        return sizeIndex;
    }

    public void updateAppTheme(int index) {
        String TABLE_NAME_2 = "settings_db_table";
        SQLiteDatabase db = this.openHelper.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("theme_index", index);
        db.update(TABLE_NAME_2, values, "id" + " =? ", new String[]{String.valueOf(1)});
        db.close();
    }

    public int getAppTheme() {
        String TABLE_NAME_2 = "settings_db_table";
        SQLiteDatabase db = this.openHelper.getReadableDatabase();
        Cursor cursor = db.query(TABLE_NAME_2, new String[] {
                        "id",
                        "language_index",
                        "text_size_index",
                        "theme_index"}, "id" + "=?",
                new String[] { String.valueOf(1) }, null, null, null, null);
        if ( cursor != null ) {
            cursor.moveToFirst();
        }
        // Theme index 1 turns on night mode at startup and black highlight text in the list; any
        // other value is treated as day.
        int index = cursor.getInt(3);
        db.close();
        cursor.close();

        return index;
    }
}
