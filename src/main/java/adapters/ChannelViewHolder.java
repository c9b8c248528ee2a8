/*
 * Holds the name, card and round icon views of one channel item. ChannelAdapter.onCreateViewHolder
 * assigns all three after construction, and the card is what selection repaints.
 */
package adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * ViewHolder holding the views of a channel item
 */

public final class ChannelViewHolder extends RecyclerView.ViewHolder {

    public TextView nameView;
    public MaterialCardView card;
    public CircleImageView iconView;

    public ChannelViewHolder(View itemView) {
        super(itemView);
    }
}
