/*
 * Scroll listener for the date row: while a key press has left focus unsettled, each scroll step
 * retries highlighting the date at the fragment's datePosition until its view holder exists.
 */
package app.tvevents;

import androidx.recyclerview.widget.RecyclerView;

public final class DatesScrollListener extends RecyclerView.OnScrollListener {

    public final TvEventsFragment fragment;

    public DatesScrollListener(TvEventsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (!fragment.focusSettled) {
            fragment.highlightDate();
        }
    }
}
