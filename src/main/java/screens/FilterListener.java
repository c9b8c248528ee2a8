package screens;

import ads.web.TextLoadListener;

import sports.feed.EventItem;

/**
 * Bound to one EventsFragment, like EventsLoadCallback on TV: it receives the events feed, and the
 * filter chips that the load builds report their clicks through it (see ChannelClickListener).
 */
public final class FilterListener implements TextLoadListener {
    public final EventsFragment eventsFragment;

    public FilterListener(EventsFragment eventsFragment) {
        this.eventsFragment = eventsFragment;
    }

    /**
     * A successful load replaces the list and the chips. A failed one only stops the spinner, and
     * shows the empty layout while nothing was loaded before. A reply that comes after the view
     * was destroyed is dropped.
     */
    @Override
    public void onResponse(String result, boolean success) {
        if (eventsFragment.binding == null) {
            return;
        }
        if (success) {
            eventsFragment.showEvents(EventItem.parse(result));
        } else {
            eventsFragment.showError();
        }
    }
}
