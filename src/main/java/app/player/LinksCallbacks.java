package app.player;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daltenex.cricket.update.live.LinksActivity;

import ads.web.TextLoadListener;
import org.json.JSONArray;
import org.json.JSONException;

public final class LinksCallbacks implements SwipeRefreshLayout.OnRefreshListener, TextLoadListener {
    public final LinksActivity activity;

    public LinksCallbacks(LinksActivity activity) {
        this.activity = activity;
    }

    /**
     * Loads the links again, with a fresh LinksCallbacks bound to the same activity.
     */
    @Override
    public void onRefresh() {
        LinksActivity activity = this.activity;
        activity.loadLinks();
    }

    @Override
    public void onResponse(String raw, boolean success) {
        LinksActivity activity = this.activity;
        try {
            // raw is passed through af.FeedDecoder.decode before parsing, and must then be a JSON array.
            activity.populateLinks(new JSONArray(af.FeedDecoder.decode(raw)));
        } catch (JSONException exception) {
            // On bad JSON, the list is hidden, the no-links layout is shown instead, and the refresh
            // spinner is stopped.
            Log.e("Pro Links Error", exception.getMessage());
            ((RecyclerView) activity.adHolder.pending).setVisibility(View.GONE);
            ((LinearLayout) activity.adHolder.graph).setVisibility(View.VISIBLE);
            ((SwipeRefreshLayout) activity.adHolder.target).setRefreshing(false);
        }
    }
}
