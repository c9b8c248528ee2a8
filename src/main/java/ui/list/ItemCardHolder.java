/*
 * Holds the title, subtitle and card views of one row; ChannelClickListener recolours the card
 * stroke to mark the selected row.
 */
package ui.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

public final class ItemCardHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public MaterialCardView cardView;
    public TextView subtitleView;

    public ItemCardHolder(View dest) {
        super(dest);
    }
}
