/*
 * Shows one tile per sport category with its event count, and tracks two selections. defaultHolder
 * and defaultPosition hold the chosen sport that ItemClickListener type 1 moves on tap.
 * selectedHolder and selectedPosition hold the tile whose background highlightSelected paints, and
 * resetSelection clears that highlight and sends the selection back to the chosen sport. The class
 * declares no constructor, and context, items and host are dereferenced when binding and handling
 * taps, so they must be set before then.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.player.ColorRes;
import app.player.IdRes;
import app.player.LayoutRes;

import app.tvevents.EventsLoadCallback;

import sports.feed.CategoryCount;

public final class SportAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList items;
    public EventsLoadCallback host;
    public EventHomeViewHolder defaultHolder, selectedHolder;
    public int defaultPosition, selectedPosition;

    public void highlightSelected() {
        if (selectedHolder != null) {
            selectedHolder.background.setBackgroundColor(ContextCompat.getColor(context, ColorRes.tv_focused_color));
        }
    }

    public void resetSelection() {
        if (selectedHolder != null) {
            selectedHolder.background.setBackgroundColor(ContextCompat.getColor(context, ColorRes.item_background));
            // Runs only while a tile is highlighted. Afterwards selectedHolder equals
            // defaultHolder, so a following highlightSelected paints the chosen sport.
            selectedHolder = defaultHolder;
            selectedPosition = defaultPosition;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public EventHomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.item_event_home, parent, false);
        EventHomeViewHolder viewHolder = new EventHomeViewHolder(view);
        viewHolder.card = view.findViewById(IdRes.card);
        viewHolder.background = view.findViewById(IdRes.bg_layout);
        viewHolder.sportNameView = view.findViewById(IdRes.txtSportName);
        viewHolder.eventCountView = view.findViewById(IdRes.txtEventCount);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {

        // The first bind of position 0 becomes both the default and the selected tile and gets the
        // app_color stroke. After that, the guard no longer holds.
        if (defaultHolder == null && pos == 0) {
            ((EventHomeViewHolder) viewHolder).card.setStrokeColor(ContextCompat.getColor(context, ColorRes.app_color));

            defaultHolder = (EventHomeViewHolder) viewHolder;
            selectedHolder = (EventHomeViewHolder) viewHolder;
            defaultPosition = 0;
            selectedPosition = 0;
        }

        // Get the category count at the current position
        CategoryCount count = (CategoryCount) items.get(pos);
        EventHomeViewHolder holder = (EventHomeViewHolder) viewHolder;
        TextView sportTxt = holder.sportNameView;
        View card = holder.card;

        sportTxt.setText(count.name);
        sportTxt.setSelected(true);

        // String.valueOf is needed because setText with an int would be taken as a string resource
        // id.
        holder.eventCountView.setText(String.valueOf(count.count));

        card.setFocusable(false);
        card.setFocusableInTouchMode(false);

        // Type 1 sends taps to the sport-filtering branch of ItemClickListener.
        card.setOnClickListener(new ItemClickListener(
            this, holder, pos, count, 1));
    }
}
