/*
 * Views of one sport category tile: the name, the event count, a background layout used for the
 * highlight, and the card whose tint and stroke mark the chosen sport.
 */
package adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

public final class EventHomeViewHolder extends RecyclerView.ViewHolder {

    public TextView sportNameView, eventCountView;
    public LinearLayout background;
    public MaterialCardView card;

    public EventHomeViewHolder(View itemView) {
        super(itemView);
    }
}
