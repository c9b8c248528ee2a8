/*
 * Shows sport or category entries in a grid that the D-pad walks four positions per row, with
 * search filtering and pull-to-refresh. onCreate takes its flags from the activity's
 * CategoryViewModel, onCreateView builds the ImageSource binding, and onViewCreated or
 * reloadContent request the list file through TextLoader, passing a DispatchAdapter built from
 * this fragment. A key move either selects a laid-out item at once through focusCurrentItem, or
 * scrolls and leaves isFocusSynced false so that CategoryScrollListener completes the selection
 * once the item appears. filterByQuery narrows what the adapter shows without changing the held
 * categories list.
 */
package app.tvevents;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.TextLoader;
import com.google.android.material.card.MaterialCardView;
import com.daltenex.cricket.update.live.tv.CustomLayoutManager;

import java.util.ArrayList;

import adapters.CategoryAdapter;
import adapters.CategoryViewHolder;
import sports.feed.SportCategory;
import player.Layouts;
import player.ViewIds;
import app.tvui.TvActivityHolder;
import app.ui.ImageSource;
import app.util.DispatchAdapter;
import viewmodel.CategoryViewModel;
import views.ViewFinder;

public class CategoryFragment extends BaseTvFragment {
    /**
     * Full unfiltered list; filterByQuery reads it and does nothing while it is null.
     */
    public ArrayList categories;
    public boolean showSports;
    public CategoryAdapter adapter;
    public CustomLayoutManager layoutManager;
    public ImageSource binding;
    /**
     * False while a key move waits for its target to appear after a scroll; CategoryScrollListener
     * keeps calling focusCurrentItem until this turns true.
     */
    public boolean isFocusSynced = true;
    /**
     * Adapter position the last key move aims at; focusCurrentItem selects it and updateNearEnd
     * tests it.
     */
    public int focusPosition;
    public int currentIndex;
    public TvActivityHolder tvState;

    /**
     * Action 0 is KeyEvent.ACTION_DOWN and moves the selection; action 1 with keyCode 23
     * (KEYCODE_DPAD_CENTER) or Enter clicks the selected card. With no adapter yet, or for other
     * key-down codes, it returns false so the caller can handle the key.
     */
    @Override
    public final boolean onKeyEvent(int action, int keyCode) {
        CategoryAdapter adapter = this.adapter;
        if (adapter != null) {
            // Cleared for every key so that a scroll this key starts lets the scroll listener
            // apply the new focus.
            isFocusSynced = false;
            if (action == 0) {
                int selectedPosition = adapter.selectedPosition;
                int size = adapter.items.size();
                int last_ = size - 1;

                // Only fully visible positions count, so an item cut off at an edge is treated as
                // off screen and reached by scrolling.
                int last = layoutManager.findLastCompletelyVisibleItemPosition();
                int first = layoutManager.findFirstCompletelyVisibleItemPosition();

                final RecyclerView rv = (RecyclerView) binding.extra;

                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {

                    // From position 0 the selection wraps to the last item, so with 10 items
                    // focusPosition becomes 9. scrollToPosition jumps without animation and the
                    // scroll listener then selects the item.
                    if (selectedPosition == 0 && hasMoreCategories()) {
                        focusPosition = last_;
                        rv.scrollToPosition(focusPosition);
                    } else {
                        // Stepping left from the first fully visible item needs a scroll, so the
                        // selection is left to the listener. In any other case the item is on
                        // screen and is selected now.
                        if (selectedPosition != 0 && selectedPosition == first) {
                            focusPosition = selectedPosition - 1;
                            rv.smoothScrollToPosition(focusPosition);
                        } else {
                            focusPosition = selectedPosition != 0 ? selectedPosition - 1 : last_;
                            focusCurrentItem();
                        }
                    }
                    updateNearEnd();
                    return true;

                } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {

                    // Mirrors the left case: the last item wraps to 0, the last fully visible item
                    // scrolls one step, and anything else is selected at once.
                    if (selectedPosition == last_ && hasMoreCategories()) {
                        focusPosition = 0;
                        rv.scrollToPosition(focusPosition);
                    } else {
                        if (selectedPosition != last_ && selectedPosition == last) {
                            focusPosition = selectedPosition + 1;
                            rv.smoothScrollToPosition(focusPosition);
                        } else {
                            focusPosition = selectedPosition != last_ ? selectedPosition + 1 : 0;
                            focusCurrentItem();
                        }
                    }
                    updateNearEnd();
                    return true;

                } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {

                    // One row of four down, clamped to the last item; with 10 items and no wrap,
                    // position 7 goes to 9.
                    int nextColumnStart = selectedPosition + 4;
                    int nextIndex = Math.min(last_, nextColumnStart);

                    // Any of the final four positions wraps to the top: with 10 items, positions 6
                    // to 9 exceed 5 and jump to 0.
                    if (selectedPosition > size - 5 && hasMoreCategories()) {
                        focusPosition = 0;
                        rv.scrollToPosition(focusPosition);
                    } else {
                        // When the target lies past the last fully visible item a smooth scroll is
                        // needed. With last = 7, position 4 (target 8) scrolls, while position 3
                        // (target 7) is selected directly.
                        if (selectedPosition > last - 4) {
                            focusPosition = nextIndex;
                            rv.smoothScrollToPosition(focusPosition);
                        } else {
                            focusPosition = nextIndex;
                            focusCurrentItem();
                        }
                    }
                    updateNearEnd();
                    return true;

                } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {

                    // From the first row the selection is cleared and selectedPosition is set 4
                    // lower, to a negative value, so focus leaves the grid. A later Down adds the
                    // 4 back: position 2 becomes -2, and Down aims at 2 again.
                    if (selectedPosition < 4) {
                        adapter.clearSelection();
                        adapter.selectedPosition = selectedPosition - 4;
                        return true;
                    } else {
                        int prevIndex = Math.max(0, selectedPosition - 4);
                        if (selectedPosition < 4 && hasMoreCategories()) {
                            focusPosition = last_;
                            rv.scrollToPosition(focusPosition);
                        } else {
                            // A target above the first fully visible item needs a scroll; with
                            // first = 8, position 10 scrolls to 6.
                            if (selectedPosition < first + 4) {
                                focusPosition = prevIndex;
                                rv.smoothScrollToPosition(focusPosition);
                            } else {
                                focusPosition = prevIndex;
                                focusCurrentItem();
                            }
                        }
                        updateNearEnd();
                        return true;
                    }
                }
            } else if (action == 1 && (keyCode == 23 || keyCode == KeyEvent.KEYCODE_ENTER)) {
                // The click fires on key-up, and the key is consumed even when no card is
                // selected.
                CategoryViewHolder holder = adapter.selectedHolder;
                if (holder != null) {
                    holder.card.callOnClick();
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Shows the refresh spinner, then repeats the list request made in onViewCreated.
     */
    @Override
    public final void reloadContent() {
        ((SwipeRefreshLayout) binding.target).setRefreshing(true);
        String path = this.showSports ? "sports.txt" : "categories.txt";
        TextLoader.load(TextLoader.apiUrl(getContext(), path), false, null, null, new DispatchAdapter(this, 2));
    }

    /**
     * Keeps entries whose name contains the query, ignoring case, so "CRI" keeps "Cricket";
     * entries with a null name never match.
     */
    @Override
    public final void filterByQuery(String query) {
        String name;

        if (this.categories == null) {
            return;
        }
        // An empty query restores the full list and hides the message, leaving it primed with the
        // not-available text.
        if (query.isEmpty()) {
            this.adapter.updateItems(this.categories);
            ((RecyclerView) this.binding.extra).setVisibility(View.VISIBLE);
            ((TextView) this.binding.source).setVisibility(View.GONE);
            ((TextView) this.binding.source).setText("Categories not available!");
            return;
        }
        ArrayList<SportCategory> filteredList = new ArrayList<>();
        for (SportCategory category : (ArrayList<SportCategory>) this.categories) {
            if ((name = category.name) == null || !name.toLowerCase().contains(query.toLowerCase())) {
                continue;
            }
            filteredList.add(category);
        }
        // With no match the list is hidden, and the adapter keeps the items it had before.
        if (filteredList.isEmpty()) {
            ((RecyclerView) this.binding.extra).setVisibility(View.GONE);
            ((TextView) this.binding.source).setVisibility(View.VISIBLE);
            ((TextView) this.binding.source).setText("No Category Found.");
            return;
        }
        ((RecyclerView) this.binding.extra).setVisibility(View.VISIBLE);
        ((TextView) this.binding.source).setVisibility(View.GONE);

        this.adapter.updateItems(filteredList);
    }

    /**
     * True while currentIndex is below the last position. With currentIndex at 0, a list of 10
     * gives true and a list of 1 gives false, so a single item never takes the wrap-by-scroll
     * path.
     */
    public final boolean hasMoreCategories() {
        int count = this.adapter.items.size();
        return this.currentIndex < count - 1;
    }

    /**
     * Finds the holder at focusPosition. The holder is null while that item is not laid out;
     * nothing changes then, and isFocusSynced stays false so the scroll listener tries again. A
     * new target has its card stroke and background tint set to opaque red, and it becomes the
     * adapter's selected holder and position after clearSelection drops the old one.
     */
    public final void focusCurrentItem() {
        int position = focusPosition;
        CategoryViewHolder holder = ((CategoryViewHolder) ((RecyclerView) binding.extra).findViewHolderForAdapterPosition(position));
        if (holder != null) {
            CategoryAdapter adapter = this.adapter;

            adapter.getClass();

            MaterialCardView card = holder.card;

            if (adapter.selectedPosition != position) {

                adapter.clearSelection();

                int focusColor = 0xFFFF0000;
                card.setStrokeColor(focusColor);

                ColorStateList focusBg = ColorStateList.valueOf(focusColor);
                card.setBackgroundTintList(focusBg);

                adapter.selectedHolder = holder;
                adapter.selectedPosition = position;
            }
            // Set even when the target was already selected, which ends the listener's retries.
            isFocusSynced = true;
        }
    }

    /**
     * isNearEnd turns true once focus is past the first row, at position 4 or more.
     */
    public final void updateNearEnd() {
        boolean isNearEnd;
        if (focusPosition >= 4) {
            isNearEnd = true;
        } else {
            isNearEnd = false;
        }
        this.isNearEnd = isNearEnd;
    }

    /**
     * Reads showSports and tvState once, from the CategoryViewModel scoped to the activity, so
     * they come from the instance the activity shares.
     */
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CategoryViewModel viewModel = new ViewModelProvider(requireActivity())
                .get(CategoryViewModel.class);
        this.showSports = viewModel.showSports;
        this.tvState = viewModel.tvState;
    }

    /**
     * Inflates with no parent because the fragment system attaches the returned view. The
     * not_available TextView and the recycler_view must both exist. id holds the lookup in
     * progress, so the exception names the first missing view. The root SwipeRefreshLayout fills
     * both the first and the last slot of ImageSource.
     */
    @NonNull
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(Layouts.fragment_tv_category, (ViewGroup) null, false);
        int id = ViewIds.not_available;
        TextView source = (TextView) ViewFinder.findChildView(id, root);
        if (source != null) {
            id = ViewIds.recycler_view;
            RecyclerView extra = (RecyclerView) ViewFinder.findChildView(id, root);
            if (extra != null) {
                SwipeRefreshLayout target = (SwipeRefreshLayout) root;
                ImageSource imageSource = new ImageSource(target, source, extra, target);
                this.binding = imageSource;
                return target;
            }
        }
        String name = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    /**
     * Starts the first list load without the spinner, using the same request as reloadContent.
     */
    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String path = showSports ? "sports.txt" : "categories.txt";
        TextLoader.load(TextLoader.apiUrl(getContext(), path), false,
                null, null, new DispatchAdapter(this, 2));
    }

}
