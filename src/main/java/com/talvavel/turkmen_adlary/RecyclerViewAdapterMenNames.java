/*
 * Backs the men's names list. Each Model is bound as a card that always uses the men's face,
 * background and text color, plus a heart for its like state and highlighted matches of the
 * current search. The constructor list is copied into nameList, the full set, and listdata, the
 * rows shown, which share the same Model objects. filter narrows listdata by substring, and
 * refreshList applies a like changed elsewhere by id. Tapping the heart toggles the like after an
 * animation, writes it through DataBaseAccess, reloads the favorites adapter and updates the main
 * adapter. Tapping the card opens a BottomSheetHelper for the row.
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
import java.util.List;
import java.util.Locale;

public class RecyclerViewAdapterMenNames extends RecyclerView.Adapter<RecyclerViewAdapterMenNames.ViewHolder>{

    /**
     * Rows shown, a subset of nameList after filter. Binding and getItemCount index into it.
     */
    private List<Model> listdata;
    private Context mContext;
    private DataBaseAccess dataBaseAccess;
    private int textSize;
    /**
     * Full set of names from the constructor. filter rebuilds listdata from it and refreshList
     * searches it by id.
     */
    private ArrayList<Model> nameList;
    /**
     * Lowercased search text from filter. An empty value shows names unstyled.
     */
    private String searchText="";

    /**
     * Copies listData into two new lists, so filtering leaves the caller's list alone. The text
     * size is read from the database once.
     */
    public RecyclerViewAdapterMenNames(Context context, List<Model> listData) {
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
        // Parsed name that is both styled and used as the limit for span bounds. With no search,
        // the raw name string is shown.
        Spanned result = Html.fromHtml(myListData.getName());
        if (searchText==null||searchText.equalsIgnoreCase("")) {
            holder.textName.setText(myListData.getName());
        } else {
                // highlight every match of the search text, ignoring diacritics in both the name
                // and the query. Indexes found in strOrig are clamped to result's length before
                // they become span bounds.
                String strOrig = Normalizer.normalize(result, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "").toLowerCase();
                // Only the query's marks are removed here; filter has already lowercased
                // searchText.
                String query = Normalizer.normalize(searchText, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
                int startPos = strOrig.indexOf(query);
                // A name with no match is shown parsed but without spans.
                if (startPos < 0) {
                    holder.textName.setText(Html.fromHtml(myListData.getName()));
                }else {
                Spannable spannable = new SpannableString(result);
                while (startPos >= 0) {
                    int start = Math.min(startPos, result.length());
                    int end = Math.min(startPos + query.length(), result.length());
                    spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannable.setSpan(new BackgroundColorSpan(Color.YELLOW), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The black text color span is added only when getAppTheme returns 1.
                    if (dataBaseAccess.getAppTheme()==1) {
                        spannable.setSpan(new ForegroundColorSpan(Color.BLACK), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    // Resuming from end keeps matches from overlapping; the loop ends when indexOf
                    // returns -1.
                    startPos = strOrig.indexOf(query, end);
                }
                holder.textName.setText(spannable);
            }
        }
        // Styling ignores getGender, so every row here gets the men's look whatever the model
        // holds.
        holder.imageFace.setImageResource(R.drawable.man_face);
        holder.textContainer.setBackgroundResource(R.drawable.lv_item_men_back);
        holder.textName.setTextColor(ContextCompat.getColor(mContext, R.color.men_text_color));
        // Applied as sp on every bind.
        holder.textName.setTextSize(textSize);

        if (myListData.getLike() == 1) {
            holder.imageLike.setImageResource(R.drawable.ic_baseline_favorite_red_24);
        } else {
            holder.imageLike.setImageResource(R.drawable.ic_baseline_favorite_border_24);
        }

        // The handler keeps this bind's myListData and holder, and the toggle waits for the tap
        // animation to end.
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
                        // Flips the like between 0 and 1 on the bound model, which is shared with
                        // nameList, and swaps the icon at once.
                        if (myListData.getLike()==0) {
                            holder.imageLike.setImageResource(R.drawable.ic_baseline_favorite_red_24);
                            myListData.setLike(1);
                            Toast.makeText(mContext, R.string.name_added, Toast.LENGTH_LONG).show();
                        } else {
                            holder.imageLike.setImageResource(R.drawable.ic_baseline_favorite_border_24);
                            myListData.setLike(0);
                            Toast.makeText(mContext, R.string.name_removed, Toast.LENGTH_LONG).show();
                        }
                        // Written before the favorites reload, because refreshAdapter reads liked
                        // models back from the database.
                        dataBaseAccess.updateModelLike(myListData);
                        // From here only the favorites and main adapters are updated, each only if
                        // its fragment has set its static adapter.
                        if (FragmentFavoriteNames.adapter !=null) {
                            FragmentFavoriteNames.adapter.refreshAdapter();
                        }
                        if (FragmentMain.adapter !=null) {
                            FragmentMain.adapter.refreshList(myListData);
                        }
                        // Rebinds all rows rather than just the tapped one.
                        notifyDataSetChanged();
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
                        // The bottom sheet gets the position when the animation ends and the live
                        // listdata list.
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
     * Stores the new size and rebinds every row.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        notifyDataSetChanged();
    }
    /**
     * Finds the first nameList entry with the model's id, copies its like value, and rebinds that
     * row if listdata holds it. No match changes nothing, and a row hidden by a filter shows the
     * new value once the filter is cleared.
     */
    public void refreshList(Model model) {
        for (int i = 0; i < nameList.size(); i++) {
            if (model.getId()==nameList.get(i).getId()) {
                nameList.get(i).setLike(model.getLike());
                if (listdata.contains(nameList.get(i))) {
                    listdata.set(listdata.indexOf(nameList.get(i)),nameList.get(i));
                    notifyItemChanged(listdata.indexOf(nameList.get(i)));
                }
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return listdata.size();
    }

    /**
     * Holds one row's views, looked up once when the row is inflated.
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

    /**
     * Lowercases charText with the default locale and keeps, in nameList order, names containing
     * it as a plain substring. An empty string restores all rows and clears the highlight.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        listdata.clear();
        if (charText.length() == 0) {
            listdata.addAll(nameList);
            searchText ="";
        } else {
            for (Model model : nameList) {
                if (model.getName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    listdata.add(model);
                    // Set only when some name matches. With no matches, listdata is empty and
                    // nothing is bound with the old value.
                    searchText = charText;
                }
            }
        }
        notifyDataSetChanged();
    }
}
