/*
 * Fills and drives the pair of bottom sheets in MainActivity that show one name from a list at a
 * time, together with its meaning. The constructor stores the list and the starting index;
 * showBottomSheet then collapses the main sheet, expands the secondary one, renders the entry at
 * that index and wires the toggle, close, previous, next, share and copy buttons. Every button
 * acts on the static count, so the entry shared or copied is whichever one previous and next last
 * moved to. A sheet callback keeps the static flags in step with the main sheet's state, and
 * closeBottomSheet reads one of them to decide whether to hide both sheets.
 */
package com.talvavel.turkmen_adlary;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.talvavel.turkmen_adlary.data.DataBaseAccess;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.List;

public class BottomSheetHelper {
    private List<Model> listdata;
    private Context mContext;
    /**
     * Decides what the next tap on the state image does: true expands the main sheet, false
     * collapses it. It is static, so it is shared by every instance and kept across calls.
     */
    private static boolean expandSheet = true;
    /**
     * True once the callback has seen the main sheet expanded or collapsed, false after it is
     * hidden; it starts false until the callback first runs.
     */
    private static boolean closeSheet;
    /**
     * Index of the entry now shown; previous and next move it and clamp it back into 0 to size -
     * 1.
     */
    private static int count;
    /**
     * Starting index from the constructor; count is reset to it on each showBottomSheet call.
     */
    private static int position;

    /**
     * Precondition: context must be a MainActivity, since every view lookup casts it, and
     * current_position must be a valid index into data, since it is read with get.
     */
    public BottomSheetHelper(Context context, int current_position, List<Model> data) {
        mContext = context;
        listdata = data;
        BottomSheetHelper.position = current_position;
    }

    public void showBottomSheet() {
        // Restarts at the constructor's index, so a second call shows that entry again rather than
        // the last one browsed.
        count = position ;

        DataBaseAccess dataBaseAccess = DataBaseAccess.getInstance(mContext);
        RelativeLayout bottom_main_container = ((MainActivity) mContext).findViewById(R.id.bottom_main_container);
        RelativeLayout bottom_secondary_container = ((MainActivity) mContext).findViewById(R.id.bottom_secondary_container);
        final BottomSheetBehavior bottomSheetMain = BottomSheetBehavior.from(bottom_main_container);
        // The main sheet opens collapsed, at its peek height, while the secondary sheet is fully
        // expanded.
        bottomSheetMain.setState(BottomSheetBehavior.STATE_COLLAPSED);
        final BottomSheetBehavior bottomSheetSecond = BottomSheetBehavior.from(bottom_secondary_container);
        bottomSheetSecond.setState(BottomSheetBehavior.STATE_EXPANDED);
        final ImageView state_image = ((MainActivity) mContext).findViewById(R.id.bottom_state_image);

        state_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet callback also sets this flag, so a drag changes what the next tap
                // does; e.g. after dragging the sheet open, expandSheet is false and a tap
                // collapses it.
                if (expandSheet)
                {
                    expandSheet = false;
                    bottomSheetMain.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                else {
                    expandSheet = true;
                    bottomSheetMain.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
        });

        bottomSheetMain.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (bottomSheetMain.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    expandSheet = false;
                    closeSheet = true;
                }
                // Hiding the main sheet, by dragging or by the close image, also hides the
                // secondary sheet here and clears closeSheet, so closeBottomSheet then does
                // nothing.
                if (bottomSheetMain.getState() == BottomSheetBehavior.STATE_HIDDEN) {
                    closeSheet = false;
                    expandSheet = true;
                    bottomSheetSecond.setState(BottomSheetBehavior.STATE_HIDDEN);
                }
                if (bottomSheetMain.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                    closeSheet = true;
                    expandSheet = true;
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // slideOffset runs from 0 when collapsed to 1 when expanded, so the arrow turns
                // from 0 to 180 degrees; below collapsed the offset is negative, down to -1 when
                // hidden, turning it to -180.
                state_image.setRotation(slideOffset * 180f);
            }
        });

        ImageView close_image = ((MainActivity) mContext).findViewById(R.id.bottom_close_image);
        close_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback then sees STATE_HIDDEN and resets both flags.
                bottomSheetMain.setState(BottomSheetBehavior.STATE_HIDDEN);
                bottomSheetSecond.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
        });

        final TextView nameText = ((MainActivity) mContext).findViewById(R.id.bottom_name_text);
        // Gender 0 picks the men's colour; any other value picks the women's.
        if (listdata.get(count).getGender() == 0) {
            nameText.setTextColor(ContextCompat.getColor(mContext, R.color.men_text_color));
        } else {
            nameText.setTextColor(ContextCompat.getColor(mContext, R.color.women_text_color));
        }
        nameText.setText(listdata.get(count).getName());
        nameText.setTextSize(dataBaseAccess.getTextSize());

        final TextView nameExplanation = ((MainActivity) mContext).findViewById(R.id.bottom_name_explanation);
        // The two &#160; entities indent the first line with non-breaking spaces. The meaning is
        // parsed as HTML, so markup in it is rendered.
        nameExplanation.setText(Html.fromHtml("&#160;&#160;" + listdata.get(count).getMeaning()));
        // The meaning is drawn two units smaller than the name, e.g. a stored size of 16 gives 14.
        nameExplanation.setTextSize(dataBaseAccess.getTextSize() - 2);

        ImageView previous_image = ((MainActivity) mContext).findViewById(R.id.bottom_previous_image);
        previous_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decrements first, then checks: from index 0 count becomes -1, nothing is redrawn
                // and the clamp below sets it back to 0, so repeated taps stay on the first entry.
                count--;
                if (count >= 0) {
                    if (listdata.get(count).getGender() == 0) {
                        nameText.setTextColor(ContextCompat.getColor(mContext, R.color.men_text_color));
                    } else {
                        nameText.setTextColor(ContextCompat.getColor(mContext, R.color.women_text_color));
                    }
                    nameText.setText(listdata.get(count).getName());
                    nameExplanation.setText(Html.fromHtml("&#160;&#160;" + listdata.get(count).getMeaning()));
                }
                if (count < 0){
                   count = 0;
                }
            }
        });

        ImageView share_image = ((MainActivity) mContext).findViewById(R.id.bottom_share_image);
        share_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, mContext.getResources().getString(R.string.app_name));
                // Sends the raw meaning, not the HTML-parsed text shown on screen, so any markup
                // in it is sent as written.
                shareIntent.putExtra(Intent.EXTRA_TEXT, listdata.get(count).getName() + "\n" + listdata.get(count).getMeaning());
                mContext.startActivity(Intent.createChooser(shareIntent, mContext.getResources().getString(R.string.share)));
            }
        });

        ImageView copy_image = ((MainActivity) mContext).findViewById(R.id.bottom_copy_image);
        copy_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip is labelled with the app name and holds the same text that share sends.
                ClipData clipData = ClipData.newPlainText(mContext.getResources().getString(R.string.app_name), listdata.get(count).getName() + "\n" + listdata.get(count).getMeaning());
                clipboard.setPrimaryClip(clipData);
                Toast.makeText(mContext, mContext.getResources().getString(R.string.text_copied), Toast.LENGTH_SHORT).show();
            }
        });

        ImageView next_image = ((MainActivity) mContext).findViewById(R.id.bottom_next_image);
        next_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors previous: at the last index count becomes size, nothing is redrawn and
                // it is clamped back to size - 1; e.g. with 5 entries at index 4, a tap leaves
                // count at 4.
                count++;
                if (count < listdata.size()) {
                    if (listdata.get(count).getGender() == 0) {
                        nameText.setTextColor(ContextCompat.getColor(mContext, R.color.men_text_color));
                    } else {
                        nameText.setTextColor(ContextCompat.getColor(mContext, R.color.women_text_color));
                    }
                    nameText.setText(listdata.get(count).getName());
                    nameExplanation.setText(Html.fromHtml("&#160;&#160;" + listdata.get(count).getMeaning()));
                }
                if (count >= listdata.size()){
                   count = listdata.size() - 1;
                }
            }
        });
    }

    /**
     * Does nothing unless the callback last saw the main sheet expanded or collapsed; before the
     * first callback, or once the sheet is hidden, closeSheet is false.
     */
    public void closeBottomSheet (){
        if (closeSheet){
            RelativeLayout bottom_main_container = ((MainActivity) mContext).findViewById(R.id.bottom_main_container);
            RelativeLayout bottom_secondary_container = ((MainActivity) mContext).findViewById(R.id.bottom_secondary_container);
            BottomSheetBehavior.from(bottom_main_container).setState(BottomSheetBehavior.STATE_HIDDEN);
            BottomSheetBehavior.from(bottom_secondary_container).setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }
}
