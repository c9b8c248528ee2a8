/*
 * Finishes a D-pad move that needed a scroll. On each scroll callback, while isFocusPending is
 * false, it selects the holder at focusPosition once that holder is laid out. It then sets
 * isFocusPending so later scroll steps leave the selection alone.
 */
package app.tvevents;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import adapters.ChannelViewHolder;

public final class ChannelScrollListener extends RecyclerView.OnScrollListener {
    public final ChannelFragment fragment;

    public ChannelScrollListener(ChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
        super.onScrolled(rv, dx, dy);
        ChannelFragment fragment = this.fragment;
        if (!fragment.isFocusPending) {
            ChannelViewHolder holder = (ChannelViewHolder) fragment.binding.recyclerView.findViewHolderForAdapterPosition(fragment.focusPosition);
            if (holder != null) {
                fragment.adapter.select(holder, fragment.focusPosition);
                fragment.isFocusPending = true;
            }
        }
    }
}
