/*
 * Holds the card, round icon and title of one category item. CategoryAdapter.onCreateViewHolder
 * fills all three fields right after construction, so they are null before that.
 */
package adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public MaterialCardView card;
    public CircleImageView iconView;
    public TextView titleView;

    public CategoryViewHolder(View itemView) {
        super(itemView);

    }
}
