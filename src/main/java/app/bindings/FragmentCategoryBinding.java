/*
 * Binds fragment_category's root and its two children by id, failing at the first one missing.
 */
package app.bindings;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.player.IdRes;

/**
 * Views of fragment_category: the grid under pull to refresh and the "not available" message.
 */
public final class FragmentCategoryBinding {
    public final SwipeRefreshLayout root;
    public final RecyclerView recyclerView;
    public final TextView messageView;

    public FragmentCategoryBinding(SwipeRefreshLayout root, RecyclerView recyclerView, TextView messageView) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.messageView = messageView;
    }

    /**
     * The cast runs first, so a root that is not a SwipeRefreshLayout throws ClassCastException
     * before any lookup; then recycler_view and not_available are required in that order.
     */
    public static FragmentCategoryBinding bind(View view) {
        return new FragmentCategoryBinding((SwipeRefreshLayout) view,
                Views.require(view, IdRes.recycler_view),
                Views.require(view, IdRes.not_available));
    }
}
