/*
 * RecyclerView holder base that looks up the event card view once, at construction, for its
 * subclasses; cardView is null if the item layout lacks that id.
 */
package app.ui.cards;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import app.player.IdRes;

public abstract class BaseCardHolder extends RecyclerView.ViewHolder {

    public final MaterialCardView cardView;

    public BaseCardHolder(View itemView) {
        super(itemView);

        cardView = itemView.findViewById(IdRes.event_card);
    }
}
