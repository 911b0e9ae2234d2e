/*
 * Applies the saved theme, then goes straight on to MainActivity and finishes itself so it is not
 * left on the back stack.
 */
package com.talvavel.turkmen_adlary;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

import com.talvavel.turkmen_adlary.data.DataBaseAccess;

public class SplashScreenActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        DataBaseAccess dataBaseAccess = DataBaseAccess.getInstance(this);
        // The night mode is set before super.onCreate so this activity and the next one are
        // created in the saved theme; index 1 selects night.
        if (dataBaseAccess.getAppTheme() == 1) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        super.onCreate(savedInstanceState);
        Intent i = new Intent(SplashScreenActivity.this, MainActivity.class);
        startActivity(i);
        finish();
    }
}
