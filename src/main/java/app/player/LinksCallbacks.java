package app.player;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daltenex.cricket.update.live.LinksActivity;

import ff.EventsLoadListener;
import org.json.JSONArray;
import org.json.JSONException;

public final class LinksCallbacks implements z4.k_2, EventsLoadListener {
    public final LinksActivity activity;

    public LinksCallbacks(LinksActivity activity) {
        this.activity = activity;
    }

    /**
     * Re-issues the load with a fresh LinksCallbacks bound to the same activity.
     */
    @Override
    public void b() {
        LinksActivity activity = this.activity;
        com.bumptech.glide.e_2.n0(com.bumptech.glide.e_2.U(activity, activity.linksData), false, null, null, new LinksCallbacks(activity));
    }

    @Override
    public void j(String raw, boolean fromCache) {
        LinksActivity activity = this.activity;
        try {
            // raw is passed through af.a_2.b before parsing, and must then be a JSON array.
            activity.populateLinks(new JSONArray(af.a_2.b(raw)));
        } catch (JSONException exception) {
            // On bad JSON, the list is hidden, view d is shown instead, and the refresh spinner is
            // stopped.
            Log.e("Pro Links Error", exception.getMessage());
            ((RecyclerView) activity.binding.e).setVisibility(View.GONE);
            ((LinearLayout) activity.binding.d).setVisibility(View.VISIBLE);
            ((SwipeRefreshLayout) activity.binding.f).setRefreshing(false);
        }
    }
}
