/*
 * Drives a TV screen showing a grid of events with a row of date filters above it, navigated by
 * D-pad keys. onViewCreated and reloadContent start a text load whose EventsLoadCallback fills the
 * events list, adapters and layout managers held in this fragment's public fields. onKeyEvent
 * tracks focus across three zones (above the rows, date row, event grid), moves a selected
 * position and tints the selected card. When the target item's view is not yet laid out,
 * focusSettled stays false and the two scroll listeners call highlightDate or highlightEvent again
 * as scrolling proceeds, until the highlight succeeds. filterByQuery narrows the grid to matching
 * events without changing the stored list.
 */
package app.tvevents;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import adapters.EventAdapter;
import adapters.EventHomeViewHolder;
import adapters.SportAdapter;
import app.ui.cards.BaseCardHolder;
import com.google.android.material.card.MaterialCardView;
import com.daltenex.cricket.update.live.tv.CustomLayoutManager;
import compat.ContextColors;
import databinding.FragmentTvEventsBinding;
import sports.feed.EventItem;
import listeners.ActionClickListener;
import app.player.ColorRes;
import app.player.IdRes;
import app.player.LayoutRes;
import app.ui.ImageSource;
import viewmodel.EventsViewModel;
import views.ViewFinder;

import java.util.ArrayList;

public class TvEventsFragment extends BaseTvFragment {

    /**
     * Obtained from the activity through ViewModelProvider; in this fragment only its title and
     * subtitle are read, once, in onCreate.
     */
    public EventsViewModel viewModel;
    public FragmentTvEventsBinding binding;

    public EventAdapter eventsAdapter;
    public CustomLayoutManager eventsLayoutManager;
    /**
     * Full list from the last successful load; null until the first load succeeds, which
     * filterByQuery checks before doing anything.
     */
    public ArrayList<EventItem> events;

    public SportAdapter datesAdapter;
    public LinearLayoutManager datesLayoutManager;
    /**
     * Bound views of the top container, whose extra view is the date row RecyclerView; assigned in
     * onViewCreated.
     */
    public ImageSource topContainer;

    // -1: above the rows, 0: date row, 1: event grid
    public int focusZone = -1;
    /**
     * Set to false at the start of each key event that gets past the adapter check, and back to
     * true when highlightEvent or highlightDate finds the target view holder; while false, scroll
     * callbacks keep retrying the highlight.
     */
    public boolean focusSettled = true;

    /**
     * Grid position that the next highlightEvent targets; moveFocus sets it before highlighting
     * directly or scrolling.
     */
    public int eventPosition;
    /**
     * Set by EventsLoadCallback when the grid is first built; hasMoreEvents compares it with the
     * last item index.
     */
    public int lastVisiblePosition;

    /**
     * Date row position that the next highlightDate targets; the left and right keys wrap it
     * around the date list.
     */
    public int datePosition;

    /**
     * Read from the view model; when null, the top card gets no text or click listener and the up
     * key never moves focus from the grid into the date row.
     */
    public String title;
    public String subtitle;

    /**
     * Returns true when the key is consumed. Nothing is handled until the events adapter exists,
     * which needs a non-empty load. Direction keys act on ACTION_DOWN and are consumed in every
     * zone, even where they change nothing; select keys act on ACTION_UP.
     */
    @Override
    public final boolean onKeyEvent(int action, int keyCode) {
        if (eventsAdapter == null) {
            return false;
        }

        focusSettled = false;

        if (action == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                // Down moves from zone -1 to the date row, from the date row into the grid, then
                // within the grid through moveFocus(0).
                switch (focusZone) {
                    case 0:
                        focusZone = 1;
                        // Leaving the date row resets its highlight and re-reads datePosition from
                        // the adapter's selection; the event card the adapter has selected is
                        // tinted red to show focus.
                        datesAdapter.resetSelection();
                        datePosition = datesAdapter.selectedPosition;
                        isNearEnd = true;

                        BaseCardHolder holder = eventsAdapter.selectedHolder;
                        if (holder != null) {
                            holder.cardView.setBackgroundTintList(ColorStateList.valueOf(Color.RED));
                        }
                        break;
                    case 1:
                        moveFocus(0);
                        break;
                    default:
                        focusZone = 0;
                        datesAdapter.highlightSelected();
                        break;
                }
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                switch (focusZone) {
                    case 0:
                        focusZone = -1;
                        datesAdapter.resetSelection();
                        datePosition = datesAdapter.selectedPosition;
                        return true;
                    case 1:
                        // Positions 0 and 1 have no item two places before them; from there, when
                        // a title exists, focus returns to the date row and the card's tint goes
                        // back to the normal item background.
                        if (eventsAdapter.selectedPosition < 2 && title != null) {
                            focusZone = 0;
                            BaseCardHolder cardHolder = eventsAdapter.selectedHolder;
                            if (cardHolder != null) {
                                cardHolder.cardView.setBackgroundTintList(ColorStateList.valueOf(
                                        ContextColors.getColor(eventsAdapter.context, ColorRes.item_background)));
                            }
                            datesAdapter.highlightSelected();
                            isNearEnd = false;
                            return true;
                        }
                        moveFocus(1);
                        return true;
                }
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                switch (focusZone) {
                    case 0:
                        // Wraps left: with 5 dates, moving left from 0 gives -1, which becomes
                        // index 4.
                        datePosition = --datePosition >= 0 ? datePosition : datesAdapter.items.size() - 1;
                        scrollToDate();
                        return true;
                    case 1:
                        moveFocus(2);
                        return true;
                }
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                switch (focusZone) {
                    case 0:
                        // Wraps right: with 5 dates, moving right from 4 gives 5, which is out of
                        // range and becomes 0.
                        datePosition = ++datePosition < datesAdapter.items.size() ? datePosition : 0;
                        scrollToDate();
                        return true;
                    case 1:
                        moveFocus(3);
                        return true;
                }
                return true;
            }
            // Other keys pressed down are left for the caller to handle.
            return false;
        }

        if (action == KeyEvent.ACTION_UP) {
            // In the date row this clicks the selected date's card, in the grid the selected event
            // card; the key is consumed even when no holder is selected or focus is above the
            // rows.
            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
                switch (focusZone) {
                    case 0:
                        EventHomeViewHolder holder = datesAdapter.selectedHolder;
                        if (holder != null) {
                            holder.card.callOnClick();
                            return true;
                        }
                        break;
                    case 1:
                        BaseCardHolder cardHolder = eventsAdapter.selectedHolder;
                        if (cardHolder != null) {
                            cardHolder.cardView.callOnClick();
                        }
                        break;
                }
                return true;
            }
        }

        return false;
    }

    /**
     * Shows the refresh spinner and requests the same events text as onViewCreated; every branch
     * of the callback hides the spinner again, whether the load succeeds or fails.
     */
    @Override
    public final void reloadContent() {
        ((SwipeRefreshLayout) binding.refreshLayout).setRefreshing(true);
        com.bumptech.glide.TextLoader.load(com.bumptech.glide.TextLoader.apiUrl(getContext(), "events.txt"), false, null, null,
                new EventsLoadCallback(this));
    }

    /**
     * An empty query restores the full list. Otherwise an event matches when its title, subtitle,
     * name or details contains the query, compared in lower case, so all four fields must be
     * non-null; for example query "ind" matches a title "India v England".
     */
    @Override
    public final void filterByQuery(String query) {
        if (events == null) {
            return;
        }
        if (query.isEmpty()) {
            eventsAdapter.updateItems(events);
            ((RecyclerView) binding.recyclerView).setVisibility(View.VISIBLE);
            ((LinearLayout) binding.noEventLayout).setVisibility(View.GONE);
        } else {
            ArrayList<EventItem> filteredList = new ArrayList<>();
            final String lowerCaseQuery = query.toLowerCase();
            for (EventItem item : events) {
                final String lowerCaseTitle = item.title.toLowerCase();
                final String lowerCaseSubtitle = item.subtitle.toLowerCase();
                if (lowerCaseTitle.contains(lowerCaseQuery)
                        || lowerCaseSubtitle.contains(lowerCaseQuery)
                        || item.name.toLowerCase().contains(lowerCaseQuery)
                        || item.details.toLowerCase().contains(lowerCaseQuery)) {
                    filteredList.add(item);
                }
            }

            // With no match only the grid is hidden and the empty layout shown; the adapter keeps
            // the items it had before.
            if (filteredList.isEmpty()) {
                ((RecyclerView) binding.recyclerView).setVisibility(View.GONE);
                ((LinearLayout) binding.noEventLayout).setVisibility(View.VISIBLE);
            } else {
                ((RecyclerView) binding.recyclerView).setVisibility(View.VISIBLE);
                ((LinearLayout) binding.noEventLayout).setVisibility(View.GONE);
                eventsAdapter.updateItems(filteredList);
            }
        }
    }

    /**
     * Moves the grid selection from eventsAdapter.selectedPosition. Direction 0 is down and 1 up,
     * two positions each; 2 is left and 3 right, one position each. When the target may lie past
     * the visible edge the grid is scrolled and the highlight is left to EventsScrollListener;
     * otherwise highlightEvent is called directly.
     */
    public final void moveFocus(int direction) {
        int current = eventsAdapter.selectedPosition;
        final int itemCount = eventsAdapter.items.size();
        final int last = itemCount - 1;
        int last3 = itemCount - 3;
        final int lastVisibleIndex = eventsLayoutManager.findLastCompletelyVisibleItemPosition();
        final int firstVisibleIndex = eventsLayoutManager.findFirstCompletelyVisibleItemPosition();

        int prev = current - 1;
        int next = current + 1;

        // Clamped so up from position 1 lands on 0 and down near the end lands on the last item.
        int prev2 = Math.max(current - 2, 0);
        int next2 = Math.min(current + 2, last);

        switch (direction) {
            case 0: {
                // Check if current and its two next items are fully visible
                boolean section = current > lastVisibleIndex - 2;
                // Near the end while hasMoreEvents holds, down jumps back to the top: with 10
                // items last3 is 7, so from position 8 or 9 the grid scrolls to 0.
                if (current > last3 && hasMoreEvents()) {
                    eventPosition = 0;
                    ((RecyclerView) binding.recyclerView).scrollToPosition(0);
                    return;
                }
                // section holds when current is past lastVisibleIndex - 2, so its target may be
                // off screen: with last fully visible index 5, current 4 is past 3 and the grid
                // scrolls smoothly to 6.
                if (!section) {
                    eventPosition = next2;
                    highlightEvent();
                } else {
                    eventPosition = next2;
                    ((RecyclerView) binding.recyclerView).smoothScrollToPosition(next2);
                }
                return;
            }
            case 1: {
                // No fully visible item (index below 0), or current among the first two visible
                // positions, means the target may be above the screen, so the grid scrolls to it.
                boolean section = firstVisibleIndex < 0 || current < firstVisibleIndex + 2;
                if (!section) {
                    eventPosition = prev2;
                    highlightEvent();
                } else {
                    eventPosition = prev2;
                    ((RecyclerView) binding.recyclerView).smoothScrollToPosition(prev2);
                }
                return;
            }
            case 2: {
                // Left from the first item while hasMoreEvents holds sends a forward key release
                // to the activity instead of moving the selection.
                if (current == 0 && hasMoreEvents()) {
                    requireActivity()
                            .dispatchKeyEvent(
                                    new KeyEvent(KeyEvent.ACTION_UP,
                                            KeyEvent.KEYCODE_FORWARD));
                    return;
                }
                // At the first fully visible item the previous one is off screen, so it is
                // scrolled into view; otherwise left moves back one, wrapping from 0 to the last
                // item.
                if (current != 0 && current == firstVisibleIndex) {
                    eventPosition = prev;
                    ((RecyclerView) binding.recyclerView).smoothScrollToPosition(prev);
                }
                else {
                    eventPosition = current != 0 ? prev : last;
                    highlightEvent();
                }
                return;
            }
            case 3: {
                // Right from the last item returns to 0: while hasMoreEvents holds the grid jumps
                // there, otherwise item 0 is highlighted directly.
                if (current == last) {
                    if (hasMoreEvents()) {
                        ((RecyclerView) binding.recyclerView).scrollToPosition(0);
                        eventPosition = 0;
                        return;
                    }
                    eventPosition = 0;
                    highlightEvent();
                }
                else {
                    // At the last fully visible item the next one needs a scroll; otherwise the
                    // next item is highlighted at once.
                    if (current == lastVisibleIndex) {
                        eventPosition = next;
                        ((RecyclerView) binding.recyclerView).smoothScrollToPosition(next);
                    }
                    else {
                        eventPosition = current != last ? next : 0;
                        highlightEvent();
                    }
                }
            }
        }
    }

    /**
     * True while the stored lastVisiblePosition is below the last item index; it uses the value
     * saved when the grid was built, not the current layout.
     */
    public final boolean hasMoreEvents() {
        return lastVisiblePosition < eventsAdapter.items.size() - 1;
    }

    /**
     * Highlights eventPosition only once its view holder is laid out; otherwise nothing changes
     * and focusSettled stays false so a later scroll retries. The previous card's tint returns to
     * the item background and the new card turns red; selecting the same position again only
     * settles focus.
     */
    public final void highlightEvent() {
        BaseCardHolder holder = (BaseCardHolder) ((RecyclerView) binding.recyclerView)
                .findViewHolderForAdapterPosition(eventPosition);
        if (holder != null) {
            if (eventsAdapter.selectedPosition != eventPosition) {
                BaseCardHolder previous = eventsAdapter.selectedHolder;
                if (previous != null) {
                    previous.cardView.setBackgroundTintList(ColorStateList.valueOf(
                            ContextColors.getColor(eventsAdapter.context, ColorRes.item_background)));
                }
                eventsAdapter.selectedHolder = holder;
                eventsAdapter.selectedPosition = eventPosition;
                holder.cardView.setBackgroundTintList(ColorStateList.valueOf(Color.RED));
            }
            focusSettled = true;
        }
    }

    /**
     * Same retry rule as highlightEvent, for the date row: once the holder at datePosition exists,
     * the adapter's selection moves to it and it is highlighted.
     */
    public final void highlightDate() {
        EventHomeViewHolder holder = (EventHomeViewHolder) ((RecyclerView) topContainer.extra)
                .findViewHolderForAdapterPosition(datePosition);
        if (holder != null) {
            datesAdapter.resetSelection();
            datesAdapter.selectedHolder = holder;
            datesAdapter.selectedPosition = datePosition;
            datesAdapter.highlightSelected();
            focusSettled = true;
        }
    }

    /**
     * Brings datePosition into view after a left or right key.
     */
    public final void scrollToDate() {
        final int selected = datesAdapter.selectedPosition;
        final int lastInList = datesAdapter.items.size() - 1;
        final int lastVisible = datesLayoutManager.findLastCompletelyVisibleItemPosition();

        // When the target date is fully visible, no scroll is started and the highlight is tried
        // directly.
        boolean foundVisible = datePosition <= lastVisible && datePosition >= datesLayoutManager.findFirstCompletelyVisibleItemPosition();
        if (foundVisible) {
            highlightDate();
            return;
        }
        // One step from the current selection scrolls smoothly; a bigger jump, such as wrapping
        // from the last of 7 dates to 0, jumps straight there. Either way the highlight comes
        // later from DatesScrollListener.
        boolean section = datePosition == selected - 1 || datePosition == selected + 1;
        if (!section) {
            ((RecyclerView) topContainer.extra).scrollToPosition(datePosition);
        }
        else {
            ((RecyclerView) topContainer.extra).smoothScrollToPosition(datePosition);
        }
    }

    /**
     * Reads title and subtitle once from the activity-scoped view model, before any view exists.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = new ViewModelProvider(requireActivity())
                .get(EventsViewModel.class);
        title = viewModel.title;
        subtitle = viewModel.subtitle;
    }

    /**
     * Looks up the five required views in order and wraps them in a binding. id holds the ID being
     * checked, so the first missing view stops the checks and its resource name goes into the
     * NullPointerException message.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so layout attributes on the root that need a parent are not
        // applied.
        View rootView = inflater.inflate(LayoutRes.fragment_tv_events, null, false);

        int id;
        id = IdRes.no_event_layout;
        final LinearLayout noEventLayout = (LinearLayout) ViewFinder.find(id, rootView);
        if (noEventLayout != null) {
            id = IdRes.recycler_view;
            final RecyclerView recyclerView = (RecyclerView) ViewFinder.find(id, rootView);
            if (recyclerView != null) {
                id = IdRes.refresh_layout;
                final SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewFinder.find(id, rootView);
                if (swipeRefreshLayout != null) {
                    id = IdRes.top;
                    final LinearLayout top = (LinearLayout) ViewFinder.find(id, rootView);
                    if (top != null) {
                        id = IdRes.top_container;
                        final View topView = ViewFinder.find(id, rootView);
                        if (topView != null) {
                            final ImageSource topContainer = ImageSource
                                    .bindMessageView(topView);

                            // The root view is cast to RelativeLayout, so the layout's root must
                            // be one.
                            final RelativeLayout root = (RelativeLayout) rootView;
                            binding = new FragmentTvEventsBinding(
                                    root,
                                    noEventLayout,
                                    recyclerView,
                                    swipeRefreshLayout,
                                    topContainer);
                            return root;
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
                .concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Needs the binding created in onCreateView. The top card is kept non-focusable, its text and
     * click listener are set only when a title exists, and the first events load is started.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.topContainer = (ImageSource) binding.topContainer;
        ((MaterialCardView) topContainer.target).setFocusable(false);

        if (title != null) {
            ((TextView) topContainer.source).setText(title);
            ((TextView) topContainer.source).setSelected(true);
            ((MaterialCardView) topContainer.target).setOnClickListener(new ActionClickListener(this, 16));
        }

        // First load: the same request as reloadContent, but without turning the refresh spinner
        // on first.
        com.bumptech.glide.TextLoader.load(com.bumptech.glide.TextLoader.apiUrl(getContext(), "events.txt"), false, null, null,
                new EventsLoadCallback(this));
    }
}
