/*
 * Shared click handler for three adapters, picked by type: 0 for ChannelAdapter channel cards, 1
 * for SportAdapter sport tiles, and any other value (2 from the event-card constructor) for
 * EventAdapter cards. Each branch casts adapter, holder and item to that adapter's types and
 * updates the adapter's selection fields directly. Channel and event taps start an activity with
 * the item's links or source. Sport taps filter the host fragment's event list and hand it to that
 * fragment's EventAdapter.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.daltenex.cricket.update.live.LinksActivity;
import com.daltenex.cricket.update.live.tv.TvPlayerActivity;

import app.tvevents.TvEventsFragment;
import app.tvevents.EventsLoadCallback;

import app.ui.cards.BaseCardHolder;

import sports.feed.SportChannel;
import sports.feed.CategoryCount;
import sports.feed.EventItem;

import java.util.ArrayList;
import java.util.List;

import app.player.ColorRes;

public final class ItemClickListener implements View.OnClickListener {

    public final RecyclerView.Adapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final int position;
    public final Object item;
    /**
     * Any value other than 0 and 1 falls to the event-card branch, so type and the runtime classes
     * of adapter, holder and item must agree or the casts fail.
     */
    public final int type;

    public ItemClickListener(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, int position, Object item, int type) {
        this.type = type;
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0: {
                ChannelAdapter ca = (ChannelAdapter) adapter;
                ChannelViewHolder h = (ChannelViewHolder) holder;
                SportChannel it = (SportChannel) item;

                Context context = ca.context;

                ca.select(h, position);

                // A channel without a source opens LinksActivity with its links and the TV flag. A
                // channel with a source goes straight to TvPlayerActivity with the source and its
                // name.
                if(it.source == null) {
                    Intent intent = new Intent(context, LinksActivity.class);
                    intent.putExtra("links", it.links);
                    intent.putExtra("isTv", true);
                    context.startActivity(intent);
                    return;
                }

                Intent intent = new Intent(context, TvPlayerActivity.class);
                intent.putExtra("links_model", it.source);
                intent.putExtra("title", it.name);
                context.startActivity(intent);
                break;
            }
            case 1: {
                SportAdapter sport = (SportAdapter) adapter;
                EventHomeViewHolder h = (EventHomeViewHolder) holder;
                CategoryCount count = (CategoryCount) item;
                Context context = sport.context;

                // Tapping the tile that is already chosen does nothing, not even a refilter.
                // Otherwise the old default tile goes back to item_background with no stroke, and
                // the tapped tile gets the focused tint and an app_color stroke.
                if (h != sport.defaultHolder) {
                    sport.defaultHolder.card.setBackgroundTintList(
                        ColorStateList.valueOf(ContextCompat.getColor(context, ColorRes.item_background)));
                    sport.defaultHolder.card.setStrokeColor(Color.TRANSPARENT);

                    h.card.setBackgroundTintList(
                        ColorStateList.valueOf(ContextCompat.getColor(context, ColorRes.tv_focused_color)));
                    h.card.setStrokeColor(ContextCompat.getColor(context, ColorRes.app_color));

                    sport.defaultHolder = h;
                    sport.defaultPosition = position;

                    // eventsFragment.events is read on each tap and is not overwritten by the
                    // filtered result, so each tap filters the same list rather than the previous
                    // result.
                    EventsLoadCallback fragment = sport.host;
                    String selectedCategoryName = count.name;
                    TvEventsFragment eventsFragment = fragment.fragment;

                    List filteredEvents;
                    // "all" in any letter case shows every event. Other names must equal the event
                    // category exactly after trimming both, so " Cricket" matches "Cricket" but not
                    // "cricket".
                    if (selectedCategoryName.equalsIgnoreCase("all")) {
                        filteredEvents = eventsFragment.events;
                    } else {
                        ArrayList matching = new ArrayList<>();
                        ArrayList events = eventsFragment.events;
                        int size = events.size();
                        for (int index = 0; index < size; index++) {
                            EventItem event = (EventItem) events.get(index);
                            if (event.category.trim().equals(selectedCategoryName.trim())) {
                                matching.add(event);
                            }
                        }
                        filteredEvents = matching;
                    }

                    if (filteredEvents.isEmpty()) {
                        ((LinearLayout) eventsFragment.binding.noEventLayout).setVisibility((View.VISIBLE));
                    } else {
                        ((LinearLayout) eventsFragment.binding.noEventLayout).setVisibility((View.GONE));
                    }

                    // updateItems copies the list, so handing over eventsFragment.events itself
                    // for "all" does not let the adapter change it. The call also cancels the
                    // adapter's pending callbacks.
                    eventsFragment.eventsAdapter.updateItems(filteredEvents);
                }

                break;
            }
            default: {

                Context context = ((EventAdapter) adapter).context;
                BaseCardHolder h = (BaseCardHolder) holder;
                EventItem mEvent = (EventItem) item;

                if (h != null) {
                    // The previous card's background goes back to item_background and the tapped
                    // card turns red. Re-tapping the selected card skips this, but LinksActivity
                    // still opens.
                    if (((EventAdapter) adapter).selectedPosition != position) {
                        // Clear previous selection
                        if (((EventAdapter) adapter).selectedHolder != null) {
                            ((EventAdapter) adapter).selectedHolder.cardView.setBackgroundTintList(
                                ColorStateList.valueOf(ContextCompat.getColor(context, ColorRes.item_background)));
                        }
                        // Update selection
                        ((EventAdapter) adapter).selectedHolder = h;
                        ((EventAdapter) adapter).selectedPosition = position;
                        // Set selected color
                        h.cardView.setBackgroundTintList(ColorStateList.valueOf(Color.RED));

                    }
                }

                Intent intent = new Intent(context, LinksActivity.class);
                intent.putExtra("links", mEvent.links);
                intent.putExtra("isTv", true);
                context.startActivity(intent);
            }

        }

    }

    // Listener for event cards
    public ItemClickListener(EventAdapter adapter, BaseCardHolder holder, EventItem item, int position) {
        // Fixes type at 2 so onClick takes the default branch. The argument order differs from the
        // general constructor, with position last.
        this.type = 2;
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
        this.position = position;
    }
}
