/*
 * Receives the result of loading the events text and applies it to the fragment's screen. A
 * successful load parses the text into the fragment's events list and shows or hides the
 * empty-state layout. It then either builds the event grid on first use or refreshes the existing
 * adapter and scrolls back to the top, and rebuilds the date row from the parsed list. A failed
 * load only stops the refresh spinner, so the events and dates already shown stay in place. All
 * state it writes lives in the fragment's public fields, which the key and scroll handlers read
 * afterwards.
 */
package app.tvevents;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import adapters.EventAdapter;
import adapters.SportAdapter;
import ads.web.TextLoadListener;
import com.daltenex.cricket.update.live.tv.CustomLayoutManager;
import sports.feed.CategoryCount;
import sports.feed.EventItem;

import java.util.ArrayList;

public final class EventsLoadCallback implements TextLoadListener {

    public final TvEventsFragment fragment;

    public EventsLoadCallback(TvEventsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String data, boolean loaded) {
        if (loaded) {
            // The events list is replaced outright; filterByQuery and the date counts below both
            // read this new list.
            fragment.events = EventItem.parse(data);
            if (fragment.events.isEmpty()) {
                ((LinearLayout) fragment.binding.noEventLayout).setVisibility(View.VISIBLE);
                // Events an earlier load showed go with it.
                if (fragment.eventsAdapter != null) {
                    fragment.eventsAdapter.updateItems(fragment.events);
                }
                ((SwipeRefreshLayout) fragment.binding.refreshLayout).setRefreshing(false);
            } else {
                ((LinearLayout) fragment.binding.noEventLayout).setVisibility(View.GONE);
                // The adapter, grid layout manager and grid scroll listener are created only on
                // the first non-empty load, so repeated loads never add another
                // EventsScrollListener to the grid.
                if (fragment.eventsAdapter == null) {
                    fragment.eventsAdapter = new EventAdapter(fragment.getContext(), fragment.events);
                    ((RecyclerView) fragment.binding.recyclerView).setAdapter(fragment.eventsAdapter);
                    fragment.eventsLayoutManager = new CustomLayoutManager(fragment.getActivity(), 2);
                    ((RecyclerView) fragment.binding.recyclerView).setLayoutManager(fragment.eventsLayoutManager);

                    ((RecyclerView) fragment.binding.recyclerView).addOnScrollListener(new EventsScrollListener(fragment));

                    // Initialize last visible position
                    fragment.lastVisiblePosition = fragment.eventsLayoutManager.findLastCompletelyVisibleItemPosition();
                } else {
                    // Later loads reuse the adapter, and scrolling to position 0 returns the grid
                    // to the top after its items change.
                    fragment.eventsAdapter.updateItems(fragment.events);
                    ((RecyclerView) fragment.binding.recyclerView).smoothScrollToPosition(0);
                }
                ((SwipeRefreshLayout) fragment.binding.refreshLayout).setRefreshing(false);
                // With no title, a task is posted to the main thread to run 200 ms later.
                if (fragment.title == null) {
                    new Handler(Looper.getMainLooper()).postDelayed(
                            new com.mbridge.msdk.config.component.info.provider.subprovider.HideMessageCardTask(fragment, 14), 200L);
                }
            }

            // The date row is rebuilt on every successful load, even when the parsed list is
            // empty. Each rebuild gets a fresh adapter, layout manager and scroll listener.
            final Context context = fragment.getContext();
            final ArrayList<CategoryCount> counts = CategoryCount.buildFilterList(fragment.events);
            final SportAdapter adapter = new SportAdapter();
            adapter.context = context;
            adapter.items = new ArrayList<>(counts);
            adapter.host = new EventsLoadCallback(fragment);
            fragment.datesAdapter = adapter;
            ((RecyclerView) fragment.topContainer.extra).setAdapter(adapter);
            // A new horizontal layout manager replaces the old one, and the scroll listeners are
            // cleared before the new DatesScrollListener is added, so after any number of reloads
            // the date row keeps a single one.
            fragment.datesLayoutManager = new LinearLayoutManager(fragment.getContext(), RecyclerView.HORIZONTAL, false);
            ((RecyclerView) fragment.topContainer.extra).setLayoutManager(fragment.datesLayoutManager);
            ((RecyclerView) fragment.topContainer.extra).clearOnScrollListeners();
            ((RecyclerView) fragment.topContainer.extra).addOnScrollListener(new DatesScrollListener(fragment));
        } else {
            ((SwipeRefreshLayout) fragment.binding.refreshLayout).setRefreshing(false);
        }
    }
}
