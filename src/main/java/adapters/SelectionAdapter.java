package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;

import app.player.ColorRes;
import app.player.DrawableRes;
import app.player.IdRes;
import app.player.LayoutRes;

import de.hdodenhof.circleimageview.CircleImageView;

import sports.feed.CategoryCount;
import sports.feed.SportCategory;

import ui.list.ChannelCardHolder;
import ui.list.ChannelClickListener;
import ui.list.ItemCardHolder;

/**
 * The phone's selectable lists. mode 0 is the categories (or sports) grid of SportCategory items;
 * a click opens the category's channels in containerId and reports to listener, a CategoryListener,
 * and current keeps the channels screen. Any other mode is the row of filter chips over the events
 * list, made of CategoryCount items; current is the highlighted chip, which starts as the first,
 * and listener is a FilterListener. context, items and listener are set by the caller.
 */
public final class SelectionAdapter extends RecyclerView.Adapter {
    public final int mode;
    public Context context;
    public ArrayList items;
    public Object listener;
    public Object current;
    public int containerId = IdRes.channels_fragment_container;

    public SelectionAdapter(int mode) {
        this.mode = mode;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a chip holder is never rebound to another item
        // and current keeps pointing at the right card.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (mode == 0) {
            View view = inflater.inflate(LayoutRes.item_category, parent, false);
            ChannelCardHolder holder = new ChannelCardHolder(view);
            holder.cardView = (MaterialCardView) view.findViewById(IdRes.category_card);
            holder.titleView = view.findViewById(IdRes.category_text_view);
            holder.imageView = (CircleImageView) view.findViewById(IdRes.category_img);
            return holder;
        }
        View view = inflater.inflate(LayoutRes.item_event_home, parent, false);
        ItemCardHolder holder = new ItemCardHolder(view);
        holder.cardView = (MaterialCardView) view.findViewById(IdRes.card);
        holder.titleView = view.findViewById(IdRes.txtSportName);
        holder.subtitleView = view.findViewById(IdRes.txtEventCount);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (mode == 0) {
            ChannelCardHolder holder = (ChannelCardHolder) viewHolder;
            SportCategory category = (SportCategory) items.get(position);
            holder.titleView.setText(category.name);
            holder.titleView.setSelected(true);
            if (category.logoUrl == null) {
                holder.imageView.setImageResource(DrawableRes.icon);
            } else {
                Glide.with(context).load(category.logoUrl).placeholder(DrawableRes.icon).into(holder.imageView);
            }
            holder.cardView.setOnClickListener(new ChannelClickListener(this, category, category.name, 0));
            return;
        }
        ItemCardHolder holder = (ItemCardHolder) viewHolder;
        CategoryCount count = (CategoryCount) items.get(position);
        // The first chip bound is the starting filter ("All").
        if (current == null) {
            current = holder;
        }
        holder.cardView.setStrokeColor(current == holder ? ContextCompat.getColor(context, ColorRes.stroke_color) : 0);
        holder.titleView.setText(count.name);
        holder.titleView.setSelected(true);
        // An int given to setText would be read as a string resource id.
        holder.subtitleView.setText(String.valueOf(count.count));
        holder.cardView.setOnClickListener(new ChannelClickListener(this, holder, count, 1));
    }
}
