/*
 * Drives MainActivity under Robolectric against PhoneBackend. Before each test it serves the
 * stubs/backend files over local HTTP and saves its address as the API host, and it is stopped
 * after the test. openMain builds the activity and waits until the events fragment has its list.
 * The tests then tap tabs, chips, cards and menu items, and check which container is visible, the
 * toolbar title and the intents started. One test checks NativeAdAdapter on its own, forcing the
 * shared loader's initialized flag on and then restoring it. All waits go through
 * PhoneBackend.waitFor, which fails after 10 s.
 */
package com.daltenex.cricket.update.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import ads.loader.AdManagerLoader;

import app.player.IdRes;

import categories.CategoriesFragment;

import screens.ChannelsFragment;
import screens.EventsFragment;

import sports.feed.EventItem;

import ui.list.NativeAdAdapter;
import ui.list.NativeAdHolder;

/**
 * The phone main screen over the backend stand-in (stubs/backend on a free port, saved as the API
 * host): events with filter chips, the bottom navigation, categories to channels, links.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneMainScreenTest {
    private PhoneBackend backend;

    @Before
    public void serveBackend() throws Exception {
        // Each test gets a new server on a free port, so it reads its own saved host.
        backend = new PhoneBackend(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopBackend() {
        // Stops the server so that its port and thread do not outlive the test.
        backend.close();
    }

    private static MainActivity openMain() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Replies land on the main looper, so this waits for the fragment to exist and for
        // allEvents to be set. allEvents stays null until the feed arrives.
        PhoneBackend.waitFor(() -> activity.eventsFragment != null && activity.eventsFragment.allEvents != null);
        return activity;
    }

    @Test
    public void bottomNavigationSwitchesScreensAndACategoryOpensItsChannels() throws Exception {
        MainActivity activity = openMain();
        EventsFragment events = activity.eventsFragment;
        // There are three bottom tabs, and the events container shows on start.
        assertEquals(3, activity.bottomNavigation.getMenu().size());
        assertEquals(View.VISIBLE, activity.containerBinding.primaryContainer.getVisibility());
        assertFalse(events.allEvents.isEmpty());
        // app.txt turns the ads on: a native ad row follows the fifth event.
        assertEquals(events.allEvents.size() + 1, events.binding.recyclerView.getAdapter().getItemCount());
        // Index 5 is the sixth row: five events, then the ad row. It is the one extra item counted
        // above.
        assertEquals("proAD", events.adapter.getItems().get(5).type);

        // Switching tabs swaps containers by visibility, so only one shows at a time.
        activity.bottomNavigation.setSelectedItemId(IdRes.navigation_sports);
        assertEquals("Sports", activity.toolbarBinding.title.getText().toString());
        assertEquals(View.VISIBLE, activity.containerBinding.secondaryContainer.getVisibility());
        assertEquals(View.GONE, activity.containerBinding.primaryContainer.getVisibility());
        // A sport opens its channels in the sports tab's own container.
        CategoriesFragment sports = activity.sportsFragment;
        // The sports list loads after its tab opens, so its binding and categories are awaited
        // before the tap.
        PhoneBackend.waitFor(() -> sports.binding != null && sports.categories != null);
        clickFirst(sports.binding.recyclerView);
        // The tertiary container holds the sports tab's channels, titled with the sport's name.
        assertEquals(View.VISIBLE, activity.containerBinding.tertiaryContainer.getVisibility());
        assertEquals(sports.categories.get(0).name, activity.toolbarBinding.title.getText().toString());
        // Back from a sport's channels returns to the sports list in the secondary container.
        activity.onBackPressed();
        assertEquals(View.VISIBLE, activity.containerBinding.secondaryContainer.getVisibility());

        activity.bottomNavigation.setSelectedItemId(IdRes.navigation_categories);
        assertEquals("Categories", activity.toolbarBinding.title.getText().toString());
        assertEquals(View.VISIBLE, activity.containerBinding.categoriesContainer.getVisibility());
        assertEquals(View.GONE, activity.containerBinding.secondaryContainer.getVisibility());
        CategoriesFragment categories = activity.categoriesFragment;
        PhoneBackend.waitFor(() -> categories.binding != null && categories.categories != null);
        // The activity keeps its own count of loaded categories, and it must match the fragment's
        // list.
        assertEquals(categories.categories.size(), activity.categoryCount);

        // A category card opens its channels in the channels container, titled with its name.
        clickFirst(categories.binding.recyclerView);
        String name = categories.categories.get(0).name;
        assertEquals(name, activity.toolbarBinding.title.getText().toString());
        assertEquals(View.VISIBLE, activity.containerBinding.subcategoryContainer.getVisibility());
        assertEquals(View.GONE, activity.containerBinding.categoriesContainer.getVisibility());
        // The channels screen is kept as subcategoryFragment and also becomes currentFragment.
        ChannelsFragment channels = (ChannelsFragment) activity.subcategoryFragment;
        // Channels load from the backend too, so the wait is for an adapter that is not empty.
        PhoneBackend.waitFor(() -> channels.adapter != null && channels.adapter.getItemCount() > 0);
        assertTrue(activity.currentFragment == channels);

        // A channel opens the links screen for the phone.
        clickFirst(channels.binding.recyclerView);
        // The tap starts LinksActivity instead of opening a fragment, and the shadow records that
        // intent.
        Intent links = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(LinksActivity.class.getName(), links.getComponent().getClassName());
        // The default passed here is true, so reading false proves the phone screen set isTv to
        // false itself.
        assertFalse(links.getBooleanExtra("isTv", true));
        assertNotNull(links.getStringExtra("links"));

        // Back closes the channels, then returns to the events tab.
        activity.onBackPressed();
        assertEquals(View.VISIBLE, activity.containerBinding.categoriesContainer.getVisibility());
        // Two backs are needed: the first closes the channels, and the second leaves the
        // categories tab for events.
        activity.onBackPressed();
        assertEquals(View.VISIBLE, activity.containerBinding.primaryContainer.getVisibility());
        assertTrue(activity.currentFragment == events);
    }

    /** Lays the list out and taps its first card. */
    private static void clickFirst(RecyclerView list) {
        // measure(0, 0) passes unspecified specs. The layout then gives the list a 1000 by 2000
        // area so it creates holders for the first rows; without it,
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
    }

    @Test
    public void theAdRowShowsTheLoadedNativeAd() throws Exception {
        MainActivity activity = openMain();
        RecyclerView list = activity.eventsFragment.binding.recyclerView;
        list.scrollToPosition(5);
        list.measure(0, 0);
        // A 4000-pixel height makes sure row 5 is laid out and has a holder.
        list.layout(0, 0, 1000, 4000);
        NativeAdHolder row = (NativeAdHolder) list.findViewHolderForAdapterPosition(5);
        // The native ad arrives on the main looper, and the row's container stays empty until
        // then.
        PhoneBackend.waitFor(() -> row.adContainer.getChildCount() > 0);
        TextView headline = row.adContainer.findViewById(app.R.id.ad_headline);
        assertTrue(headline.getText().toString().startsWith("Test ad"));

        // A rebound row loads a new ad in place of the old one.
        View first = row.adContainer.getChildAt(0);
        // Binding the same position again starts a new load. The wait ends once the last child is
        // no longer the first ad's view, and a count of 1 shows the old view was replaced rather
        // than kept.
        list.getAdapter().onBindViewHolder(row, 5);
        PhoneBackend.waitFor(() -> row.adContainer.getChildAt(row.adContainer.getChildCount() - 1) != first);
        assertEquals(1, row.adContainer.getChildCount());
    }

    @Test
    public void aFilterChipKeepsTheEventsOfItsCategory() throws Exception {
        MainActivity activity = openMain();
        EventsFragment events = activity.eventsFragment;
        RecyclerView chips = events.binding.filterList;
        chips.measure(0, 0);
        // A wide layout puts the chips side by side, so chip 1 gets a holder.
        chips.layout(0, 0, 4000, 300);
        // Chip 0 is "All"; pick the next one.
        String category = ((sports.feed.CategoryCount) events.filterAdapter.items.get(1)).name;
        chips.findViewHolderForAdapterPosition(1).itemView.performClick();
        int shown = 0;
        for (EventItem event : events.adapter.getItems()) {
            if (!"proAD".equals(event.type)) {
                // Ad rows are skipped, and categories are compared trimmed so that stray spaces
                // from the feed still match.
                assertEquals(category, event.category.trim());
                shown++;
            }
        }
        assertTrue(shown > 0);
        // At least one event but fewer than all of them shows that the chip narrowed the list.
        assertTrue(shown < events.allEvents.size());
        assertEquals(View.GONE, events.binding.emptyView.getVisibility());

        chips.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Chip 0 brings back every event plus the one ad row.
        assertEquals(events.allEvents.size() + 1, events.adapter.getItems().size());
    }

    @Test
    public void withAdsOnEveryFifthEventIsFollowedByAnAdSlot() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.getSharedPreferences("AdsPreferences", Context.MODE_PRIVATE).edit()
                .putString("native_ad_id", "demo").commit();
        AdManagerLoader loader = AdManagerLoader.getInstance(activity);
        // The loader is shared across tests. Its flag is saved, then forced on so the adapter
        // inserts ad slots, and restored in finally.
        boolean initialized = loader.initialized;
        loader.initialized = true;
        try {
            ArrayList<EventItem> events = new ArrayList<>();
            for (int i = 0; i < 12; i++) {
                events.add(new EventItem());
            }
            NativeAdAdapter adapter = new NativeAdAdapter(activity, events);
            // 12 events give 14 rows. There is an ad row at 5 after events 0 to 4 and one at 11
            // after events 5 to 9, and events 10 and 11 sit at rows 12 and 13.
            assertEquals(14, adapter.getItemCount());
            assertEquals("proAD", adapter.getItems().get(5).type);
            assertEquals("proAD", adapter.getItems().get(11).type);
            // Ad rows use view type 3.
            assertEquals(3, adapter.getItemViewType(5));
            // A short list gets one slot at its end.
            adapter.refresh(events.subList(0, 2));
            // Two events, fewer than five, still get one slot, placed after them at row 2.
            assertEquals(3, adapter.getItemCount());
            assertEquals("proAD", adapter.getItems().get(2).type);
        } finally {
            loader.initialized = initialized;
        }
    }

    @Test
    public void searchFiltersTheEventsAndShareOpensTheChooser() throws Exception {
        MainActivity activity = openMain();
        EventsFragment events = activity.eventsFragment;
        // The match ignores case: the lowercase query finds the title that starts with Arsenal.
        activity.applySearch("arsenal");
        // The one event, and the ad row a short list gets.
        assertEquals(2, events.adapter.getItems().size());
        assertEquals("Arsenal vs Chelsea", events.adapter.getItems().get(0).title);
        activity.applySearch("");
        assertEquals(events.allEvents.size() + 1, events.adapter.getItems().size());

        assertTrue(activity.shareMenuItem.isVisible());
        // Runs the toolbar's share action as if its item had been tapped.
        activity.toolbarBinding.toolbar.getMenu().performIdentifierAction(IdRes.share, 0);
        Intent chooser = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the ACTION_SEND intent under EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Live Cricket TV: live scores and streams of today's matches", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
