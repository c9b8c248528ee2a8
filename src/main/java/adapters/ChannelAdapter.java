/*
 * Lists channels as cards and keeps one selected card painted red. The selection lives in
 * selectedHolder and selectedPosition: select and markSelected paint a new choice, and
 * clearSelection restores the previous card's colors. When no holder is held, onBindViewHolder
 * adopts the holder bound at selectedPosition, so position 0 is highlighted by default after
 * creation or updateItems. Taps go to an ItemClickListener of type 0, which selects the card and
 * opens the channel.
 */
package adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import app.player.ColorRes;
import app.player.DrawableRes;
import app.player.IdRes;
import app.player.LayoutRes;

import sports.feed.SportChannel;

public final class ChannelAdapter extends RecyclerView.Adapter {

    public final Context context;
    public ArrayList items;

    public ChannelViewHolder selectedHolder;
    /**
     * Starts at 0, and updateItems resets it to 0, so the item at position 0 becomes selected when
     * it is bound, until a tap changes it.
     */
    public int selectedPosition;

    public final boolean highlightSelection = true;

    public ChannelAdapter(Context context, List channels) {
        this.context = context;
        this.items = new ArrayList<>(channels);
    }

    public void updateItems(List newChannels) {
        items = new ArrayList<>(newChannels);
        clearSelection();
        selectedHolder = null;
        selectedPosition = 0;
        notifyDataSetChanged();
    }

    public void markSelected() {
        ChannelViewHolder mSelected = selectedHolder;
        if (mSelected != null) {
            mSelected.card.setStrokeColor(Color.RED);
            mSelected.card.setBackgroundTintList(ColorStateList.valueOf(Color.RED));
        }
    }

    public void select(ChannelViewHolder holder, int position) {
        // A null holder, or a tap on the position already selected, changes nothing. For example,
        // with position 2 selected, tapping 5 repaints card 2 in the default colors and card 5 in
        // red.
        if (holder != null && selectedPosition != position) {
            // Clear previous selection
            clearSelection();
            // Update selection
            selectedHolder = holder;
            selectedPosition = position;
            markSelected();

        }
    }

    public void clearSelection() {
        if (selectedHolder != null) {
            selectedHolder.card.setStrokeColor(ContextCompat.getColor(context, ColorRes.stroke_color));
            selectedHolder.card.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, ColorRes.black_90)));
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so holders are not recycled across positions and
        // the red tint stays with the position it was painted for.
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
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.item_channel, parent, false);
        ChannelViewHolder viewHolder = new ChannelViewHolder(view);
        viewHolder.card = view.findViewById(IdRes.channel_card);
        viewHolder.nameView = view.findViewById(IdRes.channel_text_view);
        viewHolder.iconView = view.findViewById(IdRes.channel_img);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {

        // The guard keeps only the first holder bound at selectedPosition. Later rebinds of that
        // position while a holder is held do not repaint.
        if (pos == selectedPosition && selectedHolder == null) {
            selectedHolder = (ChannelViewHolder) viewHolder;
            selectedPosition = pos;
            if (highlightSelection) markSelected();
        }
        // Get the channel item at the current position
        final SportChannel channel = (SportChannel) items.get(pos);
        final ChannelViewHolder channelHolder = (ChannelViewHolder) viewHolder;
        final TextView nameView = channelHolder.nameView;
        final CircleImageView channelImageView = channelHolder.iconView;
        final View view = channelHolder.card;

        nameView.setText(channel.name);
        nameView.setSelected(true);

        // A channel without a logo URL gets the default icon directly, so no Glide request is made
        // for it.
        if (channel.logoUrl == null) {
            channelImageView.setImageResource(DrawableRes.icon);
        } else {
            ((RequestBuilder) Glide.with(context)
                    .load(channel.logoUrl)
                    .placeholder(DrawableRes.icon))
                    .into(channelImageView);
        }

        view.setFocusable(false);
        view.setFocusableInTouchMode(false);

        // Type 0 routes the tap to the channel branch of ItemClickListener.
        view.setOnClickListener(new ItemClickListener(this, channelHolder, pos, channel, 0));

    }
}
