/*
 * Builds and shows, from its constructor, a small untitled dialog for changing the app's text
 * size. The minus and plus buttons step the size by one within 10 to 25, save it through
 * DataBaseAccess, show it in the dialog, push it to whichever of the four lists' static adapters
 * exist and rewrite the menu item's title to match.
 */
package com.talvavel.turkmen_adlary;

import android.app.Dialog;
import android.content.Context;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.talvavel.turkmen_adlary.data.DataBaseAccess;

public class DialogTextSize {

    private Context mContext;
    /**
     * The size being edited; it starts from the stored value and is saved on every step.
     */
    private int text_size;
    private DataBaseAccess dataBaseAccess;

    /**
     * Precondition: myMenu must hold the menu_item_text_size item, since its title is rewritten on
     * each change.
     */
    public DialogTextSize(Context context, final Menu myMenu) {
        mContext = context;
        dataBaseAccess = DataBaseAccess.getInstance(mContext);
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_text_size_layout);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The window wraps its content and its transparent background leaves only the layout's own
        // drawing visible.
        dialog.getWindow().setBackgroundDrawableResource (android.R.color.transparent);

        TextView close = dialog.findViewById(R.id.dialog_text_size_close);
        TextView minus = dialog.findViewById(R.id.dialog_text_size_minus);
        TextView plus = dialog.findViewById(R.id.dialog_text_size_plus);
        final TextView text_number = dialog.findViewById(R.id.dialog_text_size_number);
        text_size = dataBaseAccess.getTextSize();
        text_number.setText(String.valueOf(text_size));

        minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at 10: from 11 one tap gives 10, and further taps change nothing, not even
                // the database.
                if (text_size > 10){
                    text_size--;
                    dataBaseAccess.updateTextSize(text_size);
                    text_number.setText(String.valueOf(text_size));

                    // Each adapter is static and null until its fragment has built one, so only
                    // lists that exist are resized.
                    if (FragmentMain.adapter != null) {
                        FragmentMain.adapter.setTextSize(text_size);
                    }
                    if (FragmentMenNames.adapter != null) {
                        FragmentMenNames.adapter.setTextSize(text_size);
                    }
                    if (FragmentWomenNames.adapter != null) {
                        FragmentWomenNames.adapter.setTextSize(text_size);
                    }
                    if (FragmentFavoriteNames.adapter != null) {
                        FragmentFavoriteNames.adapter.setTextSize(text_size);
                    }

                    // E.g. at size 14 the title becomes the text_size string followed by ": 14".
                    myMenu.findItem(R.id.menu_item_text_size).setTitle(mContext.getResources().getString(R.string.text_size) + ": " + text_size);
                }
            }
        });

        plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at 25, mirroring minus; the same save, display, adapter and menu steps
                // follow.
                if (text_size < 25){
                    text_size++;
                    dataBaseAccess.updateTextSize(text_size);
                    text_number.setText(String.valueOf(text_size));

                    if (FragmentMain.adapter != null) {
                        FragmentMain.adapter.setTextSize(text_size);
                    }
                    if (FragmentMenNames.adapter != null) {
                        FragmentMenNames.adapter.setTextSize(text_size);
                    }
                    if (FragmentWomenNames.adapter != null) {
                        FragmentWomenNames.adapter.setTextSize(text_size);
                    }
                    if (FragmentFavoriteNames.adapter != null) {
                        FragmentFavoriteNames.adapter.setTextSize(text_size);
                    }

                    myMenu.findItem(R.id.menu_item_text_size).setTitle(mContext.getResources().getString(R.string.text_size) + ": " + text_size);
                }
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Shown as soon as the object is built; no other call is needed.
        dialog.show();
    }
}
