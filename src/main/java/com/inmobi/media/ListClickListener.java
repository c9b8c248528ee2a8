package com.inmobi.media;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.daltenex.cricket.update.live.LinksActivity;
import com.daltenex.cricket.update.live.PlayerActivity;
import com.daltenex.cricket.update.live.tv.TvPlayerActivity;

import sports.feed.EventItem;
import sports.feed.SportChannel;
import sports.feed.StreamSource;

import ui.list.ChannelAdapter;
import ui.list.LinksAdapter;
import ui.list.NativeAdAdapter;

/**
 * Click handler of the phone lists. kind picks what adapter and item are: 2 is a channel of
 * ui.list.ChannelAdapter, 3 is an event of NativeAdAdapter, 4 is a link of ui.list.LinksAdapter. The phone screens pass isTv false.
 */
public final class ListClickListener implements View.OnClickListener {
    public final int kind;
    public final Object adapter;
    public final Object item;

    public ListClickListener(int kind, Object adapter, Object item) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 2: {
                Context context = ((ChannelAdapter) adapter).context;
                SportChannel channel = (SportChannel) item;
                // A channel without a source opens the link chooser with all its links; a channel
                // with one goes straight to the player.
                if (channel.source == null) {
                    Intent intent = new Intent(context, LinksActivity.class);
                    intent.putExtra("links", channel.links);
                    intent.putExtra("isTv", false);
                    context.startActivity(intent);
                    return;
                }
                Intent intent = new Intent(context, PlayerActivity.class);
                intent.putExtra("links_model", channel.source);
                intent.putExtra("title", channel.name);
                context.startActivity(intent);
                return;
            }
            case 3: {
                Context context = ((NativeAdAdapter) adapter).getContext();
                EventItem event = (EventItem) item;
                // Events always open the link chooser.
                Intent intent = new Intent(context, LinksActivity.class);
                intent.putExtra("links", event.links);
                intent.putExtra("isTv", false);
                context.startActivity(intent);
                return;
            }
            case 4: {
                LinksAdapter links = (LinksAdapter) adapter;
                StreamSource source = (StreamSource) item;
                // The links screen opened from the TV screens plays on the TV player.
                Intent intent = new Intent(links.activity, links.isTv ? TvPlayerActivity.class : PlayerActivity.class);
                intent.putExtra("links_model", source);
                intent.putExtra("title", source.name);
                links.activity.startActivity(intent);
                return;
            }
        }
    }
}
