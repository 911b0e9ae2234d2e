/*
 * Shows a list of Model names as cards. Each card gets a face icon and background chosen by
 * gender, a heart for its like state, and highlighting wherever the name matches searchText. Rows
 * start as a copy of the constructor list, and refreshAdapter replaces them wholesale from
 * DataBaseAccess. Tapping the heart waits for an animation to end, then clears the like, writes it
 * through updateModelLike, passes it to the adapters held by FragmentMain, FragmentMenNames and
 * FragmentWomenNames, and drops the row. Tapping the card opens a BottomSheetHelper over the shown
 * list.
 */
package com.talvavel.turkmen_adlary;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.talvavel.turkmen_adlary.data.DataBaseAccess;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecyclerViewAdapterFavorites extends RecyclerView.Adapter<RecyclerViewAdapterFavorites.ViewHolder>{

    /**
     * Rows actually shown. getItemCount, binding and both click handlers index into it by
     * position, and refreshAdapter and the heart handler change it in place.
     */
    private List<Model> listdata;
    private Context mContext;
    private DataBaseAccess dataBaseAccess;
    private int textSize;
    /**
     * Separate list filled with the same Model references as listdata when the adapter is built.
     * Removing rows from listdata does not change it.
     */
    private ArrayList<Model> nameList;
    /**
     * Text to highlight in names. A null or empty value shows each name without any spans.
     */
    private String searchText ="";

    /**
     * Copies listData into two new lists, so changes to this adapter's rows leave the caller's
     * list alone. The text size is read from the database once here; later changes arrive through
     * setTextSize.
     */
    public RecyclerViewAdapterFavorites(Context context, List<Model> listData) {
        this.mContext = context;

        listdata = new ArrayList<>();
        listdata.addAll(listData);

        nameList = new ArrayList<>();
        nameList.addAll(listData);
        dataBaseAccess = DataBaseAccess.getInstance(mContext);
        textSize = dataBaseAccess.getTextSize();
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View listItem= layoutInflater.inflate(R.layout.recycler_view_main_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(listItem);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Model myListData = listdata.get(position);
        // Parsed name that is both the text being styled and the limit for span bounds. With no
        // search, the raw name string is shown instead.
        Spanned result = Html.fromHtml(myListData.getName());
        if (searchText==null||searchText.equalsIgnoreCase("")) {
            holder.textName.setText(myListData.getName());
        } else {
            // highlight every match of the search text, ignoring diacritics
            String strOrig = Normalizer.normalize(result, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "").toLowerCase();
            int startPos = strOrig.indexOf(searchText);
            if (startPos < 0) {
                holder.textName.setText(Html.fromHtml(myListData.getName()));
            }else {
                Spannable spannable = new SpannableString(result);
                while (startPos >= 0) {
                    // Clamping keeps both span bounds within result's length even if an index
                    // found in strOrig runs past it.
                    int start = Math.min(startPos, result.length());
                    int end = Math.min(startPos + searchText.length(), result.length());
                    spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannable.setSpan(new BackgroundColorSpan(Color.YELLOW), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The black text color span is added only when getAppTheme returns 1, on top
                    // of the bold and yellow spans.
                    if (dataBaseAccess.getAppTheme()==1) {
                        spannable.setSpan(new ForegroundColorSpan(Color.BLACK), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    // Searching on from end rather than start + 1 keeps matches from overlapping,
                    // and the loop stops once indexOf returns -1.
                    startPos = strOrig.indexOf(searchText, end);
                }
                holder.textName.setText(spannable);
            }
        }
        // TextView.setTextSize takes scaled pixels, so textSize is applied in sp on every bind.
        holder.textName.setTextSize(textSize);

        // Gender 0 gets the men's face, background and text color. Any other value falls through
        // to the women's styling.
        if (myListData.getGender() == 0) {
            holder.imageFace.setImageResource(R.drawable.man_face);
            holder.textContainer.setBackgroundResource(R.drawable.lv_item_men_back);
            holder.textName.setTextColor(ContextCompat.getColor(mContext, R.color.men_text_color));
        } else {
            holder.imageFace.setImageResource(R.drawable.woman_face);
            holder.textContainer.setBackgroundResource(R.drawable.lv_item_women_back);
            holder.textName.setTextColor(ContextCompat.getColor(mContext, R.color.women_text_color));
        }

        if (myListData.getLike() == 1) {
            holder.imageLike.setImageResource(R.drawable.ic_baseline_favorite_red_24);
        } else {
            holder.imageLike.setImageResource(R.drawable.ic_baseline_favorite_border_24);
        }

        // The handler captures this bind's myListData and holder, and its change runs only after
        // the tap animation ends.
        holder.imageLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.listen_animation);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {}

                    @Override
                    public void onAnimationRepeat(Animation animation) {}

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Plays the same animation once more on the tapped heart after the first
                        // run finishes.
                        view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.listen_animation));

                        // The position is read again here because rows may have shifted since
                        // bind. Both reads happen before the removal below, so they refer to the
                        // same row.
                        listdata.get(holder.getAdapterPosition()).setLike(0);
                        dataBaseAccess.updateModelLike(myListData);
                        // Each other list is updated only if its fragment has set its static
                        // adapter. The men and women lists are touched only for the matching
                        // gender.
                        if (FragmentMain.adapter != null) {
                            FragmentMain.adapter.refreshList(myListData);
                        }
                        if (FragmentMenNames.adapter!=null&&myListData.getGender()==0) {
                            FragmentMenNames.adapter.refreshList(myListData);
                        }
                        if (FragmentWomenNames.adapter!=null&&myListData.getGender()==1) {
                            FragmentWomenNames.adapter.refreshList(myListData);
                        }
                        // Removes the row from this list only, and the full rebind lets every
                        // later row shift up.
                        listdata.remove(holder.getAdapterPosition());
                        notifyDataSetChanged();
                        Toast.makeText(mContext, R.string.name_removed, Toast.LENGTH_LONG).show();
                    }
                });
                // start the animation
                view.startAnimation(animation);
            }
        });

        holder.cardContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.listen_animation);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {}

                    @Override
                    public void onAnimationRepeat(Animation animation) {}

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The bottom sheet receives the position at the moment the animation ends
                        // and the live listdata list.
                        BottomSheetHelper bottomSheetHelper = new BottomSheetHelper(mContext,holder.getAdapterPosition(),listdata);
                        bottomSheetHelper.showBottomSheet();
                    }
                });
                // start the animation
                view.startAnimation(animation);
            }
        });

    }

    /**
     * Stores the new size and rebinds every row so all shown names take it.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        notifyDataSetChanged();
    }
    /**
     * Reloads the liked models for the current language from the database, so it reflects only
     * likes already written by updateModelLike, sorted by name as FragmentFavoriteNames sorts the
     * first list. nameList is left unchanged.
     */
    public void refreshAdapter(){
        listdata.clear();
        listdata.addAll(dataBaseAccess.getLikedModels(dataBaseAccess.getLanguage()));
        // String.compareTo orders by character code, so names starting with a capital sort before
        // lowercase ones.
        Collections.sort(listdata, (m1, m2) -> m1.getName().compareTo(m2.getName()));

        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return listdata.size();
    }

    /**
     * Holds one row's views, looked up once when the row is inflated so that binding does not
     * search the layout again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textName;
        public ImageView imageFace;
        public ImageView imageLike;
        public LinearLayout textContainer;
        public CardView cardContainer;

        public ViewHolder(View itemView) {
            super(itemView);
            this.textName = itemView.findViewById(R.id.name_text);
            this.imageFace = itemView.findViewById(R.id.image_face);
            this.imageLike = itemView.findViewById(R.id.image_like);
            this.textContainer = itemView.findViewById(R.id.lv_item);
            this.cardContainer = itemView.findViewById(R.id.main_card_container);
        }
    }
}
