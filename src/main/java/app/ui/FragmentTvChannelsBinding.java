/*
 * Bundles the views of one inflated TV channel screen into final fields that callers read
 * directly, so every view is set once, in the constructor, and stays fixed for that binding's
 * life.
 */
package app.ui;

import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Holds the TV channel screen's child views. Each field is stored exactly as passed, with no null
 * checks.
 */
public final class FragmentTvChannelsBinding {
    public final ImageButton backButton;
    public final FragmentContainerView fragmentContainer;
    public final TextView messageView;
    public final RecyclerView recyclerView;
    public final ImageButton refreshButton;
    public final SwipeRefreshLayout refreshLayout;
    public final ImageButton searchButton;
    public final ImageView searchImage;
    public final EditText searchView;
    public final TextView titleText;

    /**
     * Arguments follow the field order after root; three are ImageButtons and two are TextViews,
     * so swapping two of the same type still compiles but wires the wrong view to that field.
     */
    public FragmentTvChannelsBinding(LinearLayout root, ImageButton backButton, FragmentContainerView fragmentContainer, TextView messageView, RecyclerView recyclerView, ImageButton refreshButton, SwipeRefreshLayout refreshLayout, ImageButton searchButton, ImageView searchImage, EditText searchView, TextView titleText) {
        this.backButton = backButton;
        this.fragmentContainer = fragmentContainer;
        this.messageView = messageView;
        this.recyclerView = recyclerView;
        this.refreshButton = refreshButton;
        this.refreshLayout = refreshLayout;
        this.searchButton = searchButton;
        this.searchImage = searchImage;
        this.searchView = searchView;
        this.titleText = titleText;
    }
}
