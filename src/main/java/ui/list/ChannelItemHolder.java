/*
 * Caches the logo, card and title views of one channel row; ChannelAdapter.onCreateViewHolder
 * assigns the three fields after construction.
 */
package ui.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ChannelItemHolder extends RecyclerView.ViewHolder {
    public CircleImageView imageView;
    public MaterialCardView cardView;
    public TextView titleView;

    public ChannelItemHolder(View dest) {
        super(dest);
    }
}
