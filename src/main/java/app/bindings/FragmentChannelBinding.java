/*
 * Binds fragment_channel's views from its root in one call, so the fragment holds typed references
 * to the tabs, refresh layout, list and message.
 */
package app.bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;

import app.player.IdRes;

/**
 * Views of fragment_channel: the tabs, the channel grid under pull to refresh and the
 * "not available" message.
 */
public final class FragmentChannelBinding {
    public final LinearLayout root;
    public final TabLayout tabLayout;
    /**
     * Looked up by refresh_layout, the same id FragmentEventBinding uses for its refreshLayout.
     */
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final RecyclerView recyclerView;
    public final TextView messageView;

    public FragmentChannelBinding(LinearLayout root, TabLayout tabLayout, SwipeRefreshLayout swipeRefreshLayout, RecyclerView recyclerView, TextView messageView) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.recyclerView = recyclerView;
        this.messageView = messageView;
    }

    /**
     * Arguments are evaluated left to right: the LinearLayout cast first, then tab_layout,
     * refresh_layout, recycler_view and not_available; the first cast or lookup that fails throws
     * and no binding is made.
     */
    public static FragmentChannelBinding bind(View view) {
        return new FragmentChannelBinding((LinearLayout) view,
                Views.require(view, IdRes.tab_layout),
                Views.require(view, IdRes.refresh_layout),
                Views.require(view, IdRes.recycler_view),
                Views.require(view, IdRes.not_available));
    }
}
