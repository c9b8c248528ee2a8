package databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.ImageSource;

/**
 * Views of fragment_tv_events: the no-event layout, the event grid, its refresh layout and the
 * top row (chips, message card and text, bound as an ImageSource).
 */
public final class FragmentTvEventsBinding {
    public final RelativeLayout rootView;
    public final LinearLayout noEventLayout;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final ImageSource topContainer;

    public FragmentTvEventsBinding(RelativeLayout rootView, LinearLayout noEventLayout, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, ImageSource topContainer) {
        this.rootView = rootView;
        this.noEventLayout = noEventLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.topContainer = topContainer;
    }
}
