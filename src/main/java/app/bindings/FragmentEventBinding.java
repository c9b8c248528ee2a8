/*
 * Binds fragment_event's root and four children by id in one call, failing at the first one
 * missing.
 */
package app.bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.player.IdRes;

/**
 * Views of fragment_event: the filter chips row, the events list under pull to refresh, and the
 * layout shown when no event matches.
 */
public final class FragmentEventBinding {
    public final RelativeLayout root;
    /**
     * Read from event_type_rv, while recycler_view goes to the recyclerView field, so the two
     * RecyclerView fields are told apart only by their ids.
     */
    public final RecyclerView filterList;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final LinearLayout emptyView;

    public FragmentEventBinding(RelativeLayout root, RecyclerView filterList, SwipeRefreshLayout refreshLayout, RecyclerView recyclerView, LinearLayout emptyView) {
        this.root = root;
        this.filterList = filterList;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }

    /**
     * The root must be a RelativeLayout or the cast throws before any lookup; Views.require's
     * generic cast is checked where its result is passed, so a no_event_layout that is not a
     * LinearLayout throws ClassCastException here.
     */
    public static FragmentEventBinding bind(View view) {
        return new FragmentEventBinding((RelativeLayout) view,
                Views.require(view, IdRes.event_type_rv),
                Views.require(view, IdRes.refresh_layout),
                Views.require(view, IdRes.recycler_view),
                Views.require(view, IdRes.no_event_layout));
    }
}
