/*
 * Shows a list of SportChannel items as cards with a name and a round logo. onCreateViewHolder
 * inflates item_channel and stores its card, title and image views in a ChannelItemHolder.
 * onBindViewHolder fills them from the channel at that position and attaches a click listener to
 * the card. items and context must be assigned before the list is shown.
 */
package ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.card.MaterialCardView;
import com.inmobi.media.ListClickListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import app.R;

import sports.feed.SportChannel;

public final class ChannelAdapter extends RecyclerView.Adapter {
    public List items;
    public Context context;

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    /**
     * Returning the position as the view type gives every row its own type, so RecyclerView reuses
     * a holder only at the same position.
     */
    @Override
    public final int getItemViewType(int position) {
        return position;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder current, int position) {
        ChannelItemHolder holder = (ChannelItemHolder) current;
        SportChannel sportChannel = (SportChannel) items.get(position);
        TextView titleView = holder.titleView;
        CircleImageView imageView = holder.imageView;
        titleView.setText(sportChannel.name);
        holder.titleView.setSelected(true);
        // With no logo URL the bundled icon is set directly; otherwise Glide shows that icon while
        // loading the URL into the view.
        if (sportChannel.logoUrl == null) {
            imageView.setImageResource(R.drawable.icon);
        } else {
            RequestBuilder request = (RequestBuilder) Glide.with(context).load(sportChannel.logoUrl).placeholder(R.drawable.icon);
            request.into(imageView);
        }

        // A new listener is attached on each bind with code 2, this adapter and the bound channel.
        holder.cardView.setOnClickListener(new ListClickListener(2, this, sportChannel));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel, parent, false);
        ChannelItemHolder holder = new ChannelItemHolder(itemView);
        holder.cardView = (MaterialCardView) itemView.findViewById(R.id.channel_card);
        holder.titleView = (TextView) itemView.findViewById(R.id.channel_text_view);
        holder.imageView = (CircleImageView) itemView.findViewById(R.id.channel_img);
        return holder;
    }
}
