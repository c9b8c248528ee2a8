/*
 * Holds the title, subtitle and clickable container of one stream-link row;
 * LinksAdapter.onCreateViewHolder assigns them after construction.
 */
package ui.list;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class LinkItemHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public LinearLayout linksContainer;
    public TextView subtitleView;

    public LinkItemHolder(View itemView) {
        super(itemView);
    }
}
