/*
 * Shows a list of names in a RecyclerView, each row drawn with the women's face image, colors and
 * background, a like heart, and the text size read from the settings table. The constructor copies
 * the given names into two lists. nameList keeps every name, while listdata holds the rows on
 * screen and is rebuilt by filter, which also keeps the query in searchText so onBindViewHolder
 * can highlight matches. Tapping the heart plays an animation, then flips the like, saves it
 * through DataBaseAccess and tells the favorites and main adapters; tapping the card opens a
 * bottom sheet for that row.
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

public class RecyclerViewAdapterWomenNames extends RecyclerView.Adapter<RecyclerViewAdapterWomenNames.ViewHolder> {

    /**
     * Rows currently shown; filter clears and refills it from nameList, so positions in this list
     * are the adapter positions.
     */
    private List<Model> listdata;
    private Context mContext;
    /**
     * Full unfiltered set; both lists hold the same Model objects from the constructor's argument,
     * so a like changed through one is seen in the other.
     */
    private ArrayList<Model> nameList;
    private DataBaseAccess dataBaseAccess;
    /**
     * Read once from the settings table in the constructor; changed afterwards only through
     * setTextSize.
     */
    private int textSize;
    /**
     * Lower-cased query from the last filter call that kept a name; empty means rows are bound
     * without highlighting.
     */
    private String searchText = "";

    public RecyclerViewAdapterWomenNames(Context mContext, List<Model> listdata) {
        this.mContext = mContext;
        this.listdata = new ArrayList<>();
        this.listdata.addAll(listdata);

        nameList = new ArrayList<>();
        nameList.addAll(listdata);

        dataBaseAccess = DataBaseAccess.getInstance(this.mContext);
        textSize = dataBaseAccess.getTextSize();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View listItem = layoutInflater.inflate(R.layout.recycler_view_main_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(listItem);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the click listeners below can flip the like on this very object, the same one
        // held in nameList.
        final Model myListData = listdata.get(position);

        // text search section which highlights the searched text

        Spanned mName = Html.fromHtml(myListData.getName());

            if (searchText != null && !searchText.equalsIgnoreCase("")) {

                // Matching runs on copies of the name and the query with diacritics removed, so
                // a plain-letter query also hits accented letters.
                String name = Normalizer.normalize(mName, Normalizer.Form.NFD);
                name = name.replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
                String query = Normalizer.normalize(searchText, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");

                String correctedName = name.toLowerCase();

                int startPos = correctedName.indexOf(query);

                if (startPos < 0) {
                    holder.textName.setText(Html.fromHtml(myListData.getName()));
                } else {
                    Spannable spannable = new SpannableString(mName);
                    while (startPos >= 0) {

                        // Match positions come from the stripped, lower-cased copy, so both ends
                        // are clamped to the length of the displayed text before the spans are
                        // set.
                        int st = Math.min(startPos, mName.length());
                        int end = Math.min(startPos + query.length(), mName.length());
                        spannable.setSpan(new StyleSpan(Typeface.BOLD), st, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannable.setSpan(new BackgroundColorSpan(Color.YELLOW), st, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // Theme 1 is the one the splash screen maps to night mode; black text is
                        // forced there so the matched letters stay readable on the yellow
                        // background.
                        if (dataBaseAccess.getAppTheme() == 1) {
                            spannable.setSpan(new ForegroundColorSpan(Color.BLACK), st, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        // Searching resumes at the end of the previous match, so every occurrence
                        // gets its own spans: for "Anna" and query "n", indexOf finds 1 and spans
                        // cover 1..2, then the search from 2 finds 2 and covers 2..3, then it
                        // returns -1 and the loop ends.
                        startPos = correctedName.indexOf(query, end);

                    }
                    holder.textName.setText(spannable);
                }
            } else {
                // Without a query the name is set as it is stored, not passed through
                // Html.fromHtml.
                holder.textName.setText(myListData.getName());
            }
        // Appearance and heart icon are set on every bind so a recycled row never keeps the values
        // of the row it showed before.
        holder.imageFace.setImageResource(R.drawable.woman_face);
        holder.textContainer.setBackgroundResource(R.drawable.lv_item_women_back);
        holder.textName.setTextColor(ContextCompat.getColor(mContext, R.color.women_text_color));
        holder.textName.setTextSize(textSize);
        if (myListData.getLike() == 1) {
            holder.imageLike.setImageResource(R.drawable.ic_baseline_favorite_red_24);
        } else {
            holder.imageLike.setImageResource(R.drawable.ic_baseline_favorite_border_24);
        }

        holder.imageLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The change is applied in onAnimationEnd, so the icon, the database and the other
                // lists update only after the animation has finished.
                Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.listen_animation);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        // 0 means not liked and 1 liked; the icon, the model and the toast switch
                        // together.
                        if (myListData.getLike() == 0) {
                            holder.imageLike.setImageResource(R.drawable.ic_baseline_favorite_red_24);
                            myListData.setLike(1);
                            Toast.makeText(mContext, R.string.name_added, Toast.LENGTH_LONG).show();
                        } else {
                            holder.imageLike.setImageResource(R.drawable.ic_baseline_favorite_border_24);
                            myListData.setLike(0);
                            Toast.makeText(mContext, R.string.name_removed, Toast.LENGTH_LONG).show();
                        }
                        // The new value is written to the database first, then the favorites
                        // adapter reloads and the main adapter receives the changed model through
                        // refreshList.
                        dataBaseAccess.updateModelLike(myListData);
                        if (FragmentFavoriteNames.adapter != null) {
                            FragmentFavoriteNames.adapter.refreshAdapter();
                        }
                        if (FragmentMain.adapter != null) {
                            FragmentMain.adapter.refreshList(myListData);
                        }
                        // Rebinds every row so this list shows the new heart icon as well.
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                view.startAnimation(animation);
            }
        });

        holder.cardContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.listen_animation);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        // The position is read when the animation ends and the filtered listdata
                        // is passed, so the sheet indexes into the rows on screen at that moment.
                        BottomSheetHelper bottomSheetHelper = new BottomSheetHelper(mContext, holder.getAdapterPosition(), listdata);

                        bottomSheetHelper.showBottomSheet();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                view.startAnimation(animation);
            }
        });

    }

    /**
     * Stores the new size and rebinds all rows so every visible name is redrawn at once.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        notifyDataSetChanged();
    }

    /**
     * Finds the name by id in the full list and copies in the like value. If that object is also
     * among the shown rows, only that row is redrawn. The loop stops at the first id match, and an
     * unknown id changes nothing.
     */
    public void refreshList(Model model) {
        for (int i = 0; i < nameList.size(); i++) {
            if (model.getId() ==  nameList.get(i).getId()) {
                nameList.get(i).setLike(model.getLike());
                if (listdata.contains(nameList.get(i))) {
                    listdata.set(listdata.indexOf(nameList.get(i)), nameList.get(i));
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
     * Holds the row's views, looked up once per inflated row so each bind reuses them instead of
     * searching the layout.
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
     * Rebuilds listdata from nameList with every name that contains the lower-cased text, and an
     * empty text restores all names and clears searchText. For example "AY" becomes "ay", which
     * keeps "Aygul" and drops "Maral".
     */
    public void filter(String text) {
        String charText = text.toLowerCase(Locale.getDefault());
        listdata.clear();
        if (charText.length() == 0) {
            listdata.addAll(nameList);
            searchText = "";
        } else {
            for (Model model : nameList) {
                String name = model.getName().toLowerCase(Locale.getDefault());
                if (name.contains(charText)) {
                    listdata.add(model);
                    // Set inside the loop, so searchText changes only when at least one name
                    // matches; a query with no hits leaves the earlier value in place.
                    searchText = charText;
                }
            }
        }
        notifyDataSetChanged();
    }
}
