/*
 * Opens LinksActivity with a "links" value and isTv set, as the TV screens do, and checks how it
 * handles the three forms that value takes: a feed path fetched from TvBackend, a feed whose body
 * is an object, and inline JSON. The tests reach the list and the no-links view through
 * adHolder.pending and adHolder.graph, cast to RecyclerView and View. Fetched feeds load
 * asynchronously, so those tests wait. The inline case needs only one pass of the main looper.
 */
package com.daltenex.cricket.update.live.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.daltenex.cricket.update.live.LinksActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import sports.feed.StreamSource;
import ui.list.LinkItemHolder;
import ui.list.LinksAdapter;

/**
 * The links screen as the TV screens open it: the links feed of the backend stand-in, pull to
 * refresh, a row to the TV player, and the two other shapes of the "links" value.
 */
@RunWith(RobolectricTestRunner.class)
public class TvLinksTest {
    private TvBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new TvBackend(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        backend.close();
    }

    /**
     * setup() runs create, start and resume, so the activity has already started loading its links
     * value when this returns.
     */
    private static LinksActivity open(String links) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LinksActivity.class)
                .putExtra("links", links)
                .putExtra("isTv", true);
        return Robolectric.buildActivity(LinksActivity.class, intent).setup().get();
    }

    private static RecyclerView list(LinksActivity activity) {
        return (RecyclerView) activity.adHolder.pending;
    }

    @Test
    public void feedIsListedAndARowOpensTheTvPlayer() throws Exception {
        // The feed lists three links. The one at position 1 is "Link 2", an API link with scheme
        // 6.
        LinksActivity activity = open("links/cricket-one.txt");
        TvBackend.waitFor(() -> list(activity).getAdapter() != null);
        LinksAdapter adapter = (LinksAdapter) list(activity).getAdapter();
        assertEquals(3, adapter.getItemCount());
        // While the list has rows, the view cast from adHolder.graph stays hidden.
        assertEquals(View.GONE, ((View) activity.adHolder.graph).getVisibility());

        RecyclerView recycler = list(activity);
        // Measures and lays out the list by hand at 960 by 1000 so that row 1 has a bound holder
        // to read and click.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 960, 1000);
        LinkItemHolder row = (LinkItemHolder) recycler.findViewHolderForAdapterPosition(1);
        assertEquals("Link 2", row.titleView.getText().toString());
        assertEquals("Stream API (json)", row.subtitleView.getText().toString());

        // The click starts TvPlayerActivity with the row's StreamSource parcelled under
        // "links_model", carrying the name, scheme and API URL from the feed.
        row.linksContainer.performClick();
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(TvPlayerActivity.class.getName(), started.getComponent().getClassName());
        StreamSource source = started.getParcelableExtra("links_model");
        assertEquals("Link 2", source.name);
        assertEquals(6, source.scheme);
        assertTrue(source.apiUrl.endsWith("/api/stream.json"));

        // Pull to refresh loads the feed again into a new adapter.
        new app.player.LinksCallbacks(activity).onRefresh();
        // A refresh swaps in a new adapter instance, so the test waits for the adapter to differ
        // from the first one and then checks it has the same 3 rows.
        TvBackend.waitFor(() -> list(activity).getAdapter() != adapter);
        assertEquals(3, list(activity).getAdapter().getItemCount());
    }

    @Test
    public void feedThatIsNotAListShowsTheNoLinksLayout() throws Exception {
        // app.txt is a feed of the same format, but an object.
        LinksActivity activity = open("app.txt");
        // A feed that parses to an object instead of a list shows the graph view and hides the
        // list.
        TvBackend.waitFor(() -> ((View) activity.adHolder.graph).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list(activity).getVisibility());
    }

    @Test
    public void inlineLinksOfALocalFileChannelAreListed() {
        // The value is JSON itself, not a path, so its links are listed without a fetch and one
        // looper pass is enough.
        LinksActivity activity = open("{\"links\":[{\"name\":\"Link 1\",\"link\":\"http://127.0.0.1:9/a.m3u8\",\"scheme\":0,\"api\":\"\"}]}");
        ShadowLooper.idleMainLooper();
        assertEquals(1, list(activity).getAdapter().getItemCount());
        // An empty api is no api.
        StreamSource source = (StreamSource) ((LinksAdapter) list(activity).getAdapter()).items.get(0);
        assertEquals(null, source.apiUrl);
    }
}
