/*
 * Holds the logo, card and title views of one channel row; the constructor leaves all three null
 * for the creator to assign.
 */
package ui.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ChannelCardHolder extends RecyclerView.ViewHolder {
    public CircleImageView imageView;
    public MaterialCardView cardView;
    public TextView titleView;

    public ChannelCardHolder(View dest) {
        super(dest);
    }
}
