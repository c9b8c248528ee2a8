/*
 * Lists events with one of two card layouts, chosen by whether the event has a type, and fills
 * each card through its holder's own bind method. Each card gets a type 2 ItemClickListener that
 * moves the red selection and opens the event's links. Before rebinding, updateItems also cancels
 * each Handler callback recorded in pendingRunnables.
 */
package adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.player.ColorRes;
import app.player.LayoutRes;

import app.ui.cards.BaseCardHolder;
import app.ui.cards.MatchCardHolder;
import app.ui.cards.EventCardHolder;

import sports.feed.EventItem;

public final class EventAdapter extends RecyclerView.Adapter {

    public final Context context;
    public ArrayList items;

    public BaseCardHolder selectedHolder;
    public int selectedPosition;

    /**
     * Pairs of Handler and Runnable. updateItems calls removeCallbacks for each pair and then
     * empties the map.
     */
    public final HashMap pendingRunnables;

    public EventAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = new ArrayList<>(items);
        this.pendingRunnables = new HashMap<>();
        this.selectedPosition = 0;
    }

    public void updateItems(List newItems) {
        items = new ArrayList<>(newItems);

        // Cancelling before notifyDataSetChanged keeps callbacks scheduled for the old list from
        // running after the new list is in place.
        for (Map.Entry entry : (Set<Map.Entry>) pendingRunnables.entrySet()) {
            Handler handler = (Handler) entry.getKey();
            Runnable runnable = (Runnable) entry.getValue();
            if (handler != null && runnable != null) {
                handler.removeCallbacks(runnable);
            }
        }
        pendingRunnables.clear();

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // TextUtils.isEmpty is true for null or an empty string. An event with no type therefore
        // gets view type 1 (item_event2, EventCardHolder), and any other event gets 2 (item_event,
        // MatchCardHolder).
        return TextUtils.isEmpty(((EventItem) items.get(position)).type) ? 1 : 2;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View v = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.item_event2, parent, false);
            return new EventCardHolder(v);
        }

        View v = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.item_event, parent, false);
        return new MatchCardHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final EventItem mEvent = (EventItem) items.get(position);

        if (holder instanceof BaseCardHolder) {
            BaseCardHolder h = (BaseCardHolder) holder;
            MaterialCardView view = h.cardView;
            view.setFocusable(false);

            view.setOnClickListener(new ItemClickListener(this, h, mEvent, position));

            // updateItems does not reset selectedPosition, so after a refresh the card now at that
            // position takes the selection. Other cards are repainted to the default colors here,
            // because recycled holders may still carry a red tint from an earlier tap.
            if (position == selectedPosition) {
                selectedHolder = h;
            } else {
                // Reset colors for unselected
                view.setStrokeColor(ContextCompat.getColor(context, ColorRes.stroke_color));
                view.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, ColorRes.item_background)));
            }
        }

        if (holder instanceof MatchCardHolder) {
            ((MatchCardHolder) holder).bind(mEvent);
            return;
        }

        if (holder instanceof EventCardHolder) {
            ((EventCardHolder) holder).bind(mEvent);
        }
    }
}
