/*
 * Handles taps on rows of a SelectionAdapter in one of two modes chosen by action. Mode 0 shows
 * the channels of a SportCategory: the first tap creates and adds a ChannelsFragment, and later
 * taps reset that fragment for the new source. Either way, the adapter's CategoryListener is then
 * told about the choice. Any other action highlights the tapped card and filters the listener's
 * EventsFragment events by category name, passing the result to its adapter. adapter.current
 * carries state across taps: the ChannelsFragment in mode 0 and the selected card holder
 * otherwise.
 */
package ui.list;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;


import adapters.SelectionAdapter;

import app.R;

import java.util.ArrayList;
import java.util.List;

import sports.feed.CategoryCount;
import sports.feed.EventItem;
import sports.feed.SportCategory;

import screens.CategoryListener;
import screens.ChannelsFragment;
import screens.EventsFragment;
import screens.FilterListener;

public final class ChannelClickListener implements View.OnClickListener {
    // 0 opens the channels of a category, any other value filters the events by a category
    public final int action;
    /**
     * owner must be a SelectionAdapter. For action 0, data is a SportCategory and extra a String
     * title; otherwise data is an ItemCardHolder and extra a CategoryCount.
     */
    public final RecyclerView.Adapter owner;
    public final Object data;
    public final Object extra;

    public ChannelClickListener(RecyclerView.Adapter owner, Object data, Object extra, int action) {
        this.action = action;
        this.owner = owner;
        this.data = data;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                SelectionAdapter adapter = (SelectionAdapter) owner;
                SportCategory sportCategory = (SportCategory) data;
                String title = (String) extra;
                FragmentActivity activity = (FragmentActivity) adapter.context;
                String apiUrl = sportCategory.apiUrl;
                String type = sportCategory.type;
                // Only the "custom" type gets the apiHost prefix; other types use the category's
                // apiUrl unchanged.
                if (type.equals("custom")) {
                    apiUrl = android.support.v4.media.session.RequestHelpers.apiHost(activity) + sportCategory.apiUrl;
                }
                ChannelsFragment channelsFragment = (ChannelsFragment) adapter.current;
                // Storing the new fragment in adapter.current before committing sends later taps
                // to the reuse branch instead of adding a second fragment.
                if (channelsFragment == null) {
                    Fragment fragment = new ChannelsFragment();
                    Bundle arguments = new Bundle();
                    // The "api" and "type" keys carry the chosen source to the new fragment.
                    arguments.putString("api", apiUrl);
                    arguments.putString("type", type);
                    fragment.setArguments(arguments);
                    adapter.current = fragment;
                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                    transaction.add(adapter.containerId, (ChannelsFragment) adapter.current, null);
                    transaction.commit();
                } else {
                    // Reuse path: switches the source, clears tabs, loaded data and selected key,
                    // shows the refresh spinner and hides the message, list and tabs.
                    channelsFragment.apiUrl = apiUrl;
                    channelsFragment.type = type;
                    channelsFragment.binding.tabLayout.removeAllTabs();
                    channelsFragment.resetState();
                    channelsFragment.loadedData = null;
                    channelsFragment.selectedKey = "";
                    ((SwipeRefreshLayout) channelsFragment.binding.swipeRefreshLayout).setRefreshing(true);
                    channelsFragment.binding.messageView.setVisibility(View.GONE);
                    channelsFragment.binding.recyclerView.scrollToPosition(0);
                    channelsFragment.binding.recyclerView.setVisibility(View.GONE);
                    channelsFragment.binding.tabLayout.setVisibility(View.GONE);
                }
                ((CategoryListener) adapter.listener).onCategorySelected((ChannelsFragment) adapter.current, title);
                return;
            }
            default: {
                SelectionAdapter adapter = (SelectionAdapter) owner;
                ItemCardHolder holder = (ItemCardHolder) data;
                CategoryCount category = (CategoryCount) extra;
                // Assumes adapter.current already holds the previously selected holder, since its
                // card is used without a null check.
                ItemCardHolder selected = (ItemCardHolder) adapter.current;
                // Tapping the card that is already selected changes nothing.
                if (holder != selected) {
                    // Colour 0 is fully transparent, which removes the highlight from the old
                    // card.
                    selected.cardView.setStrokeColor(0);
                    holder.cardView.setStrokeColor(ContextCompat.getColor((Context) adapter.context, R.color.stroke_color));
                    adapter.current = holder;
                    FilterListener filterListener = (FilterListener) adapter.listener;
                    String name = category.name;
                    EventsFragment eventsFragment = filterListener.eventsFragment;
                    List events;
                    // "all" in any case shows the full list itself, not a copy; for example, "All"
                    // gives allEvents.
                    if (name.equalsIgnoreCase("all")) {
                        events = eventsFragment.allEvents;
                    } else {
                        ArrayList matching = new ArrayList();
                        ArrayList allEvents = eventsFragment.allEvents;
                        int size = allEvents.size();
                        for (int index = 0; index < size; index++) {
                            EventItem event = (EventItem) allEvents.get(index);
                            // Both names are trimmed but compared case-sensitively, so " Cricket"
                            // matches "Cricket " but not "cricket".
                            if (event.category.trim().equals(name.trim())) {
                                matching.add(event);
                            }
                        }
                        events = matching;
                    }
                    // The empty view shows only when no event matches.
                    if (events.isEmpty()) {
                        eventsFragment.binding.emptyView.setVisibility(View.VISIBLE);
                    } else {
                        eventsFragment.binding.emptyView.setVisibility(View.GONE);
                    }
                    eventsFragment.adapter.refresh(events);
                }
                return;
            }
        }
    }
}
