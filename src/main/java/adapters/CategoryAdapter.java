/*
 * Shows sport categories as cards in a RecyclerView and gives each card a CategoryClickListener
 * when it is bound. The adapter holds the state those listeners read and write: the selected card
 * and position, the activity, the ChannelState, the navigator and one ChannelFragment that the
 * first click creates and later clicks reuse. updateItems replaces the list and drops the
 * selection. clearSelection repaints only the card that selectedHolder still points at.
 */
package adapters;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.List;

import app.player.ColorRes;
import app.player.DrawableRes;
import app.player.IdRes;
import app.player.LayoutRes;

import app.tvui.TvActivityHolder;

import app.tvevents.ChannelFragment;

import viewmodel.ChannelState;

import ads.loader.AdManagerLoader;

import sports.feed.SportCategory;

public final class CategoryAdapter extends RecyclerView.Adapter {

    /**
     * Host activity. It supplies colors and Glide requests here, and the fragment manager and ad
     * attachment in the click listener.
     */
    public final FragmentActivity activity;
    public ArrayList items;
    public CategoryViewHolder selectedHolder;
    /**
     * -4 while no card is selected, as after creation and updateItems. The click listener repaints
     * only when the clicked position differs from it.
     */
    public int selectedPosition;
    public final AdManagerLoader adController;
    public final TvActivityHolder navigator;
    public final ChannelState state;
    /**
     * Null until the first category click. CategoryClickListener then creates and adds it, and
     * later clicks reuse it instead of adding another.
     */
    public ChannelFragment channelsFragment;

    public CategoryAdapter(
        FragmentActivity activity, ChannelState state,
        ArrayList items,
        TvActivityHolder navigator
    ) {
        this.activity = activity;
        this.state = state;
        this.navigator = navigator;
        // The list is copied, so later changes to the caller's list reach the adapter only through
        // updateItems.
        this.items = new ArrayList<>(items);
        this.adController = AdManagerLoader.getInstance(activity);
    }

    public void updateItems(List newItems) {
        items = new ArrayList<>(newItems);
        // clearSelection must run while selectedHolder still refers to the old card, because it
        // repaints that card to the unselected colors. Nulling the holder first would leave the
        // old card red.
        clearSelection();
        selectedHolder = null;
        selectedPosition = -4;
        notifyDataSetChanged();
    }

    public void clearSelection() {
        if (selectedHolder != null) {
            MaterialCardView view = selectedHolder.card;
            view.setBackgroundTintList(ColorStateList.valueOf(
                ContextCompat.getColor(activity, ColorRes.black_90)
            ));
            view.setStrokeColor(ContextCompat.getColor(activity, ColorRes.stroke_color));
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView reuses a holder only for the
        // position it was created for, and a red selected card is not rebound to another category.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(
        ViewGroup parent,
        int viewType
    ) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.item_category, parent, false);
        CategoryViewHolder viewHolder = new CategoryViewHolder(view);
        viewHolder.card = view.findViewById(IdRes.category_card);
        viewHolder.titleView = view.findViewById(IdRes.category_text_view);
        viewHolder.iconView = view.findViewById(IdRes.category_img);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(
        RecyclerView.ViewHolder viewHolder,
        int position
    ) {
        CategoryViewHolder categoryHolder = (CategoryViewHolder) viewHolder;

        // Get the game category at the current position from the list
        SportCategory category = (SportCategory) items.get(position);

        // Get the name of the category
        final String categoryName = category.name;

        // Set the category name text on the TextView in the RecyclerView item view
        TextView categoryTextView = categoryHolder.titleView;
        categoryTextView.setText(categoryName);
        // The selected state is what lets a marquee-ellipsized TextView scroll a name that does
        // not fit.
        categoryTextView.setSelected(true);

        ((RequestBuilder) Glide.with(activity)
            .load(category.logoUrl)
            .placeholder(DrawableRes.icon))
            .into(categoryHolder.iconView);

        final MaterialCardView mCardView = categoryHolder.card;
        mCardView.setFocusable(false);
        mCardView.setFocusableInTouchMode(false);

        final int searchPosition = position;

        // A new listener is made on every bind and captures this holder, position and category. It
        // reads and writes the adapter's selection fields rather than keeping its own.
        mCardView.setOnClickListener(new CategoryClickListener(
            this,
            categoryHolder,
            searchPosition,
            category,
            categoryName
        ));
    }

}
