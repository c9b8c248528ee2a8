/*
 * Covers the TV home's grid screens against files served from stubs/backend: the Categories grid,
 * a category's channel grid, the Sports grid with search, and the interstitial shown on a category
 * click. Each test gets a fresh TvActivity, with the backend's address saved before it is built.
 * Network replies arrive on the main looper, so tests wait with TvBackend.waitFor until an adapter
 * or view holder exists before asserting. click() waits for a grid row, presses its card and
 * idles; every grid selection goes through it. The last test parses the categories file directly,
 * without an activity.
 */
package com.daltenex.cricket.update.live.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.daltenex.cricket.update.live.LinksActivity;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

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

import ads.loader.AdManagerLoader;
import adapters.CategoryViewHolder;
import adapters.ChannelViewHolder;
import app.tvevents.CategoryFragment;
import app.tvevents.ChannelFragment;
import sports.feed.SportCategory;
import sports.feed.SportChannel;
import com.velvovik.internal.content.screen.InterstitialAdContent;
import screen.AdScreenHolder;
import state.AdState;

/**
 * Categories and Sports grids from the backend stand-in, a category's channel grid, a channel to the
 * links screen, and Back to the grid the channels came from.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class TvCategoryChannelTest {
    private TvBackend backend;
    private TvActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = new TvBackend(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TvActivity.class)
                .putExtra("appDetail", new sports.feed.LiveScoreConfig());
        activity = Robolectric.buildActivity(TvActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
    }

    @After
    public void tearDown() {
        backend.close();
    }

    /**
     * Waits until the row at position is laid out, since rows exist only after the feed reply has
     * filled the adapter. Any holder that is not a CategoryViewHolder is treated as a
     * ChannelViewHolder, so the method fits both grids but no others.
     */
    private static void click(RecyclerView grid, int position) throws InterruptedException {
        TvBackend.waitFor(() -> grid.findViewHolderForAdapterPosition(position) != null);
        RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(position);
        View card = holder instanceof CategoryViewHolder ? ((CategoryViewHolder) holder).card : ((ChannelViewHolder) holder).card;
        card.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void categoryOpensItsChannelsAndChannelOpensLinks() throws Exception {
        activity.controls.c.performClick();
        CategoryFragment categories = activity.categoriesFragment;
        // Waiting on the adapter ensures the reply has been applied before the count is read.
        TvBackend.waitFor(() -> categories.adapter != null);
        // The hidden entry is left out.
        assertEquals(3, categories.adapter.getItemCount());
        assertEquals("Cricket TV", ((SportCategory) categories.adapter.items.get(0)).name);

        click((RecyclerView) categories.binding.extra, 0);
        // The channel fragment is created by the category click. It becomes currentFragment and
        // takes the category's name as its title.
        ChannelFragment channels = activity.categoryChannelsFragment;
        assertNotNull(channels);
        TvBackend.waitFor(() -> channels.adapter != null);
        assertSame(channels, activity.currentFragment);
        assertEquals("Cricket TV", channels.binding.titleText.getText().toString());
        // controls.b is hidden while the channel grid is open, and Back must show it again.
        assertEquals(View.GONE, activity.controls.b.getVisibility());
        assertEquals(2, channels.adapter.getItemCount());

        // Position 1 is the second channel. Its click starts LinksActivity with that channel's
        // links path and isTv set; the shadow application records that intent, and
        // getNextStartedActivity returns it.
        click(channels.binding.recyclerView, 1);
        Intent links = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LinksActivity.class.getName(), links.getComponent().getClassName());
        assertEquals("links/cricket-two.txt", links.getStringExtra("links"));
        assertTrue(links.getBooleanExtra("isTv", false));

        // Back closes the channel grid and stays on Categories.
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        // Back returns to the same CategoryFragment instance, not a new one, with its container
        // visible.
        assertSame(categories, activity.currentFragment);
        assertEquals(View.VISIBLE, activity.binding.categoriesContainer.getVisibility());
        assertEquals(View.VISIBLE, activity.controls.b.getVisibility());

        // A second category reuses the channel grid under its own title.
        click((RecyclerView) categories.binding.extra, 1);
        // The adapter is still set from the first category, so it cannot signal the second load;
        // the test waits on the channel list instead.
        TvBackend.waitFor(() -> channels.channels != null);
        assertEquals("Football TV", channels.binding.titleText.getText().toString());
        assertEquals("Football One", ((SportChannel) channels.channels.get(0)).name);
    }

    @Test
    public void leftAndRightOnTheTopButtonsMoveTheHighlightThatEnterClicks() throws Exception {
        activity.controls.c.performClick();
        CategoryFragment categories = activity.categoriesFragment;
        TvBackend.waitFor(() -> categories.adapter != null);
        click((RecyclerView) categories.binding.extra, 0);
        ChannelFragment channels = activity.categoryChannelsFragment;
        TvBackend.waitFor(() -> channels.adapter != null);

        // Up from the first row lights the reload button; right moves on to search.
        channels.onKeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP);
        // Only the navigation keys are sent as ACTION_DOWN. Enter is sent as ACTION_UP, and that
        // press is expected to open the search view for the lit searchButton.
        channels.onKeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertSame(channels.binding.searchButton, channels.selectedTab);
        channels.onKeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER);
        assertEquals(View.VISIBLE, channels.binding.searchView.getVisibility());
    }

    @Test
    public void withAdsOnACategoryClickShowsTheLoadedInterstitial() throws Exception {
        // A saved sdk_key and a cleared AdManagerLoader singleton make getInstance build a new
        // loader that reads the key. The separate home activity is created only after both are in
        // place.
        RuntimeEnvironment.getApplication().getSharedPreferences("AdsPreferences", Context.MODE_PRIVATE).edit()
                .putString("sdk_key", "demo").commit();
        AdManagerLoader.instance = null;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TvActivity.class)
                .putExtra("appDetail", new sports.feed.LiveScoreConfig());
        TvActivity home = Robolectric.buildActivity(TvActivity.class, intent).setup().get();
        AdManagerLoader loader = AdManagerLoader.getInstance(home);
        TvBackend.waitFor(() -> loader.holder != null);
        AdState state = (AdState) loader.holder;
        InterstitialAdContent screen = (InterstitialAdContent) ((AdScreenHolder) state.screenHolder).screen;
        // The interstitial must be loaded before the click, or there would be nothing for the
        // click to show.
        TvBackend.waitFor(screen::isAdReady);

        home.controls.c.performClick();
        CategoryFragment categories = home.categoriesFragment;
        TvBackend.waitFor(() -> categories.adapter != null);
        click((RecyclerView) categories.binding.extra, 0);
        // The loaded interstitial shows over the channels the click opened.
        TvBackend.waitFor(() -> !screen.isAdReady());
        assertFalse(state.showPending);
        assertNotNull(home.categoryChannelsFragment);
    }

    @Test
    public void sportsGridLoadsSportsFeedAndSearchFiltersByName() throws Exception {
        activity.controls.h.performClick();
        CategoryFragment sports = activity.sportsFragment;
        TvBackend.waitFor(() -> sports.adapter != null);
        assertEquals(3, sports.adapter.getItemCount());

        activity.controls.f.performClick();
        ((android.widget.EditText) activity.controls.g).setText("ten");
        assertEquals(1, sports.adapter.getItemCount());
        assertEquals("Tennis", ((SportCategory) sports.adapter.items.get(0)).name);
        ((android.widget.EditText) activity.controls.g).setText("zzz");
        assertEquals(View.VISIBLE, ((View) sports.binding.source).getVisibility());
    }

    @Test
    public void categoriesFeedDecodesVisibleEntriesOnly() throws Exception {
        // Reads the same file the backend serves, by a path relative to the working directory, and
        // decodes it without an activity.
        String feed = new String(Files.readAllBytes(Paths.get("stubs/backend/categories.txt")), "UTF-8");
        ArrayList<SportCategory> parsed = SportCategory.parseCategories(feed);
        assertEquals(3, parsed.size());
        assertEquals("custom", parsed.get(0).type);
        assertEquals("channels/cricket.txt", parsed.get(0).apiUrl);
        // Text that is not a feed gives an empty list rather than an exception.
        assertEquals(0, SportCategory.parseCategories("{not a feed}").size());
    }
}
