/*
 * Lists StreamSource entries, each row showing the source's name and subtitle. onCreateViewHolder
 * inflates item_link, using the activity as the inflater context, and stores the row's views in a
 * LinkItemHolder. onBindViewHolder fills them from the source at that position and makes the links
 * container clickable. activity and items must be assigned before the list is shown.
 */
package ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.inmobi.media.ListClickListener;
import com.daltenex.cricket.update.live.LinksActivity;

import java.util.ArrayList;

import app.player.LinksCallbacks;
import app.R;

import sports.feed.StreamSource;

public final class LinksAdapter extends RecyclerView.Adapter {

    public LinksActivity activity;
    public ArrayList items;
    public LinksCallbacks listener;
    public boolean isTv;

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final int getItemViewType(int position) {
        // The position doubles as the view type, so each row gets its own type and holders are
        // reused only at the same position.
        return position;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder current, int position) {
        LinkItemHolder holder = (LinkItemHolder) current;
        StreamSource source = (StreamSource) items.get(position);
        holder.titleView.setText(source.name);
        holder.subtitleView.setText(source.subTitle);
        // A new listener is built on each bind with code 4, this adapter and the bound source, and
        // is set on the container rather than the whole row.
        holder.linksContainer.setOnClickListener(new ListClickListener(4, this, source));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_link, parent, false);
        LinkItemHolder holder = new LinkItemHolder(itemView);
        holder.linksContainer = ((LinearLayout) itemView.findViewById(R.id.links_container));
        holder.titleView = (TextView) itemView.findViewById(R.id.link_title);
        holder.subtitleView = (TextView) itemView.findViewById(R.id.link_subtitle);
        return holder;
    }
}
