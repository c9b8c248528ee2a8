/*
 * Drives TvActivity under Robolectric on a 960x540 landscape screen and checks what its events
 * fragment shows and does. Each test gets its own TvBackend and an activity started with a default
 * LiveScoreConfig under "appDetail". The tests then read bound view holders, click chips and
 * cards, send D-pad keys to the fragment, or call its load callback directly. setUp makes the
 * tests wait until the adapter exists and grid row 3 is bound, so the tests can cast holders at
 * positions 0 to 3 without waiting again.
 */
package com.daltenex.cricket.update.live.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daltenex.cricket.update.live.LinksActivity;

import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import adapters.EventHomeViewHolder;
import app.tvevents.EventsLoadCallback;
import app.tvevents.TvEventsFragment;
import app.ui.cards.EventCardHolder;
import app.ui.cards.MatchCardHolder;
import sports.feed.CategoryCount;
import sports.feed.EventItem;
import sports.feed.LiveScoreConfig;

/**
 * The TV events grid from the backend stand-in: cards, live state and local time, the sport chips
 * and their filter, search, and a card opening the links screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class TvEventsTest {
    private TvBackend backend;
    private TvActivity activity;
    private TvEventsFragment events;
    private RecyclerView grid;

    @Before
    public void setUp() throws Exception {
        // UTC makes the local time on future cards come out the same on every machine, so
        // "15/08/2099 | 07:30 PM" in the first test holds anywhere.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        backend = new TvBackend(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TvActivity.class)
                .putExtra("appDetail", new LiveScoreConfig());
        // setup() takes the activity through create, start and resume, so the fragment is attached
        // and can begin its load.
        activity = Robolectric.buildActivity(TvActivity.class, intent).setup().get();
        events = activity.eventsFragment;
        // The adapter appears only after the feed is loaded, so reading it before this wait would
        // give null.
        TvBackend.waitFor(() -> events.eventsAdapter != null);
        grid = (RecyclerView) events.binding.recyclerView;
        // Position 3 is the highest position the tests read without a wait of their own, so
        // waiting for it covers positions 0 to 3.
        TvBackend.waitFor(() -> grid.findViewHolderForAdapterPosition(3) != null);
    }

    @After
    public void tearDown() {
        // Each test starts its own TvBackend, so the one from this test is closed here.
        backend.close();
    }

    @Test
    public void eventsShowAsMatchOrSingleCardsWithLiveOrLocalTime() {
        // The feed has six events. Position 0 is live, position 1 is a future match, and position
        // 3 is a single event that is not live.
        assertEquals(6, events.eventsAdapter.getItemCount());
        MatchCardHolder live = (MatchCardHolder) grid.findViewHolderForAdapterPosition(0);
        assertEquals("Cricket | World Cup Final", live.topText.getText().toString());
        assertEquals(View.VISIBLE, live.liveContainer.getVisibility());
        assertEquals(View.GONE, live.dateTime.getVisibility());
        MatchCardHolder future = (MatchCardHolder) grid.findViewHolderForAdapterPosition(1);
        // The date and time are shown as dd/MM/yyyy | hh:mm a in the default zone, which setUp
        // sets to UTC.
        assertEquals("15/08/2099 | 07:30 PM", future.dateTime.getText().toString());
        assertEquals(View.GONE, future.liveContainer.getVisibility());
        EventCardHolder single = (EventCardHolder) grid.findViewHolderForAdapterPosition(3);
        assertEquals("Centre Court", single.eventSubtitle.getText().toString());
        assertEquals(View.GONE, single.liveTag.getVisibility());
        // The header text view cast from topContainer.source shows the placeholderText of the
        // config passed in setUp.
        assertEquals(new LiveScoreConfig().placeholderText, ((TextView) events.topContainer.source).getText().toString());
    }

    @Test
    public void chipsCountEachCategoryAndFilterTheGrid() throws Exception {
        RecyclerView chips = (RecyclerView) events.topContainer.extra;
        // Chip 0 is "All" and counts every event, 6 here. The category chips follow it, with
        // Cricket at index 1 counting 3.
        assertEquals("All", ((CategoryCount) events.datesAdapter.items.get(0)).name);
        assertEquals(6, ((CategoryCount) events.datesAdapter.items.get(0)).count);
        CategoryCount cricket = (CategoryCount) events.datesAdapter.items.get(1);
        assertEquals("Cricket", cricket.name);
        assertEquals(3, cricket.count);

        // Chip holders are laid out asynchronously like the grid, so the test waits for chip 1
        // before clicking it.
        TvBackend.waitFor(() -> chips.findViewHolderForAdapterPosition(1) != null);
        ((EventHomeViewHolder) chips.findViewHolderForAdapterPosition(1)).card.performClick();
        // The filter replaces the adapter's items at once: 3 of the 6 events, all of them Cricket.
        assertEquals(3, events.eventsAdapter.getItemCount());
        for (Object event : events.eventsAdapter.items) {
            assertEquals("Cricket", ((EventItem) event).category);
        }
        ((EventHomeViewHolder) chips.findViewHolderForAdapterPosition(0)).card.performClick();
        // Clicking "All" brings back the full list of 6.
        assertEquals(6, events.eventsAdapter.getItemCount());
    }

    @Test
    @Config(qualifiers = "w120dp-h540dp")
    public void theDateHighlightFollowsTheKeysPastTheRowsEdges() throws Exception {
        RecyclerView chips = (RecyclerView) events.topContainer.extra;
        int last = events.datesAdapter.items.size() - 1;
        // One down press comes before the right presses. After each right press the main looper
        // runs for a second so that posted scrolls and focus moves finish.
        events.onKeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN);
        for (int i = 0; i < last; i++) {
            events.onKeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        // Starting from 0, last right presses step the selection one chip at a time. With 5 chips,
        // last is 4, and presses move it 0→1→2→3→4.
        assertEquals(last, events.datesAdapter.selectedPosition);
        // The row is at its end and the first date out of sight: right wraps to it.
        assertTrue(events.datesLayoutManager.findFirstCompletelyVisibleItemPosition() > 0);
        // One more right press past the end wraps the selection to 0, and focusSettled is true
        // once that has run.
        events.onKeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0, events.datesAdapter.selectedPosition);
        assertTrue(events.focusSettled);
    }

    @Test
    public void anEmptyReloadStopsTheSpinnerAndEmptiesTheGrid() {
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) events.binding.refreshLayout;
        // The spinner is turned on by hand so the test can see the callback turn it off.
        refresh.setRefreshing(true);
        // An empty body goes straight to the callback with no network. It must stop the spinner,
        // leave 0 items and show noEventLayout.
        new EventsLoadCallback(events).onResponse("", true);
        assertFalse(refresh.isRefreshing());
        assertEquals(0, events.eventsAdapter.getItemCount());
        assertEquals(View.VISIBLE, events.binding.noEventLayout.getVisibility());
    }

    @Test
    public void aCardReboundForAnotherEventDropsTheEarlierLiveSwitch() {
        // Row 3 holds the single event, which is not live (see the first test).
        EventCardHolder card = (EventCardHolder) grid.findViewHolderForAdapterPosition(3);
        EventItem shown = (EventItem) events.eventsAdapter.items.get(3);
        // Formats the time one minute from now in the feed's pattern and splits it at '|', giving
        // the date and the time, as the feed stores them.
        String[] soon = com.bumptech.glide.AppHelpers.feedDateFormat("dd/MM/yyyy|HH:mm:ss")
                .format(new Date(System.currentTimeMillis() + 60000)).split("\\|");
        EventItem startsSoon = new EventItem();
        startsSoon.eventDate = soon[0];
        startsSoon.eventTime = soon[1];
        // The first bind is to an event that starts in a minute, which would make the card go live
        // then. The second bind must cancel that.
        card.bind(startsSoon);
        card.bind(shown);
        // Two minutes of looper time runs past the minute at which startsSoon would go live, so a
        // change left over from the first bind would show liveTag here.
        ShadowLooper.idleMainLooper(2, TimeUnit.MINUTES);
        assertEquals(View.GONE, card.liveTag.getVisibility());
    }

    @Test
    public void searchFiltersAndCardOpensItsLinks() throws Exception {
        // Once the text is set, the grid is filtered at once to one event, before the looper runs.
        activity.controls.f.performClick();
        ((android.widget.EditText) activity.controls.g).setText("arsenal");
        assertEquals(1, events.eventsAdapter.getItemCount());
        // The looper and the wait let the filtered grid lay out row 0 again before its card is
        // clicked.
        ShadowLooper.idleMainLooper();
        TvBackend.waitFor(() -> grid.findViewHolderForAdapterPosition(0) != null);
        ((MatchCardHolder) grid.findViewHolderForAdapterPosition(0)).cardView.performClick();
        // The card click starts LinksActivity with that event's links path and isTv set to true.
        Intent links = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LinksActivity.class.getName(), links.getComponent().getClassName());
        assertEquals("links/football-one.txt", links.getStringExtra("links"));
        assertTrue(links.getBooleanExtra("isTv", false));

        ((android.widget.EditText) activity.controls.g).setText("no such event");
        // A query that matches no event shows noEventLayout.
        assertEquals(View.VISIBLE, events.binding.noEventLayout.getVisibility());
    }
}
