package net;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

import ads.web.TextLoadListener;
import app.tvevents.ChannelFragment;
import codec.PayloadCodec;
import sports.feed.SportChannel;

/**
 * Receives a TV channel feed. A reply to an older request (the fragment has started another since)
 * or to a fragment no longer attached is dropped; otherwise the decoded list is shown, and a failed
 * load, unreadable text or an empty list shows the error view.
 */
public final class ChannelLoadCallback implements TextLoadListener {
    public final ChannelFragment fragment;
    public final String requestId;

    public ChannelLoadCallback(ChannelFragment fragment) {
        this.fragment = fragment;
        this.requestId = fragment.requestId;
    }

    @Override
    public void onResponse(String result, boolean success) {
        if (fragment.getActivity() == null || !requestId.equals(fragment.requestId)) {
            return;
        }
        if (success) {
            try {
                ArrayList channels = SportChannel.parseChannels(new JSONArray(PayloadCodec.decode(result)));
                if (!channels.isEmpty()) {
                    fragment.showChannels(channels);
                    return;
                }
            } catch (JSONException ignored) {
            }
        }
        fragment.showError();
    }
}
