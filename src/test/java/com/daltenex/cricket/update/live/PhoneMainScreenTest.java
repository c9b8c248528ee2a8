package com.daltenex.cricket.update.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import app.player.IdRes;

import categories.CategoriesFragment;

import screens.ChannelsFragment;
import screens.EventsFragment;

import sports.feed.EventItem;

/**
 * The phone main screen over the backend stand-in (stubs/backend on a free port, saved as the API
 * host): events with filter chips, the bottom navigation, categories to channels, links.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneMainScreenTest {
    private HttpServer server;

    @Before
    public void serveBackend() throws Exception {
        File root = new File("stubs/backend");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            File file = new File(root, exchange.getRequestURI().getPath());
            byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
            exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        RuntimeEnvironment.getApplication().getSharedPreferences("DataPreferences", Context.MODE_PRIVATE).edit()
                .putString("api_host", "http://127.0.0.1:" + server.getAddress().getPort() + "/").commit();
    }

    @After
    public void stopBackend() {
        server.stop(0);
    }

    /** Runs the main looper until done holds (network replies arrive on it), at most 10 s. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

    private static MainActivity openMain() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> activity.eventsFragment != null && activity.eventsFragment.allEvents != null);
        return activity;
    }

    @Test
    public void bottomNavigationSwitchesScreensAndACategoryOpensItsChannels() throws Exception {
        MainActivity activity = openMain();
        EventsFragment events = activity.eventsFragment;
        assertEquals(3, activity.bottomNavigation.getMenu().size());
        assertEquals(View.VISIBLE, activity.containerBinding.primaryContainer.getVisibility());
        assertFalse(events.allEvents.isEmpty());
        assertEquals(events.allEvents.size(), events.binding.recyclerView.getAdapter().getItemCount());

        activity.bottomNavigation.setSelectedItemId(IdRes.navigation_sports);
        assertEquals("Sports", activity.toolbarBinding.title.getText().toString());
        assertEquals(View.VISIBLE, activity.containerBinding.secondaryContainer.getVisibility());
        assertEquals(View.GONE, activity.containerBinding.primaryContainer.getVisibility());

        activity.bottomNavigation.setSelectedItemId(IdRes.navigation_categories);
        assertEquals("Categories", activity.toolbarBinding.title.getText().toString());
        assertEquals(View.VISIBLE, activity.containerBinding.categoriesContainer.getVisibility());
        assertEquals(View.GONE, activity.containerBinding.secondaryContainer.getVisibility());
        CategoriesFragment categories = activity.categoriesFragment;
        waitFor(() -> categories.binding != null && categories.categories != null);
        assertEquals(categories.categories.size(), activity.categoryCount);

        // A category card opens its channels in the channels container, titled with its name.
        RecyclerView grid = categories.binding.recyclerView;
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 2000);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        String name = categories.categories.get(0).name;
        assertEquals(name, activity.toolbarBinding.title.getText().toString());
        assertEquals(View.VISIBLE, activity.containerBinding.subcategoryContainer.getVisibility());
        assertEquals(View.GONE, activity.containerBinding.categoriesContainer.getVisibility());
        ChannelsFragment channels = (ChannelsFragment) activity.subcategoryFragment;
        waitFor(() -> channels.adapter != null && channels.adapter.getItemCount() > 0);
        assertTrue(activity.currentFragment == channels);

        // A channel opens the links screen for the phone.
        RecyclerView channelGrid = channels.binding.recyclerView;
        channelGrid.measure(0, 0);
        channelGrid.layout(0, 0, 1000, 2000);
        channelGrid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent links = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(LinksActivity.class.getName(), links.getComponent().getClassName());
        assertFalse(links.getBooleanExtra("isTv", true));
        assertNotNull(links.getStringExtra("links"));

        // Back closes the channels, then returns to the events tab.
        activity.onBackPressed();
        assertEquals(View.VISIBLE, activity.containerBinding.categoriesContainer.getVisibility());
        activity.onBackPressed();
        assertEquals(View.VISIBLE, activity.containerBinding.primaryContainer.getVisibility());
        assertTrue(activity.currentFragment == events);
    }

    @Test
    public void aFilterChipKeepsTheEventsOfItsCategory() throws Exception {
        MainActivity activity = openMain();
        EventsFragment events = activity.eventsFragment;
        RecyclerView chips = events.binding.filterList;
        chips.measure(0, 0);
        chips.layout(0, 0, 4000, 300);
        // Chip 0 is "All"; pick the next one.
        String category = ((sports.feed.CategoryCount) events.filterAdapter.items.get(1)).name;
        chips.findViewHolderForAdapterPosition(1).itemView.performClick();
        int shown = 0;
        for (EventItem event : events.adapter.getItems()) {
            assertEquals(category, event.category.trim());
            shown++;
        }
        assertTrue(shown > 0);
        assertTrue(shown < events.allEvents.size());
        assertEquals(View.GONE, events.binding.emptyView.getVisibility());

        chips.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(events.allEvents.size(), events.adapter.getItems().size());
    }

    @Test
    public void searchFiltersTheEventsAndShareOpensTheChooser() throws Exception {
        MainActivity activity = openMain();
        EventsFragment events = activity.eventsFragment;
        activity.applySearch("arsenal");
        assertEquals(1, events.adapter.getItems().size());
        assertEquals("Arsenal vs Chelsea", events.adapter.getItems().get(0).title);
        activity.applySearch("");
        assertEquals(events.allEvents.size(), events.adapter.getItems().size());

        assertTrue(activity.shareMenuItem.isVisible());
        activity.toolbarBinding.toolbar.getMenu().performIdentifierAction(IdRes.share, 0);
        Intent chooser = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
    }
}
