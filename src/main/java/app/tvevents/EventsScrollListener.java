/*
 * Scroll listener for the event grid: while focus is unsettled, each scroll step retries
 * highlightEvent, which succeeds only once the target card's view holder exists.
 */
package app.tvevents;

import androidx.recyclerview.widget.RecyclerView;

public final class EventsScrollListener extends RecyclerView.OnScrollListener {

    public final TvEventsFragment fragment;

    public EventsScrollListener(TvEventsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (!fragment.focusSettled) {
            fragment.highlightEvent();
        }
    }
}
