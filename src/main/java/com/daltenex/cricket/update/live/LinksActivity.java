/*
 * Shows a list of stream links for one item, together with interstitial and banner ads. onCreate
 * inflates the layout and checks that every required child view exists, throwing with the name of
 * the first one missing. It then wraps the views in adHolder, turns on the refresh spinner and
 * reads the intent extras. loadLinks either parses the links inline or fetches them with
 * LinksCallbacks as the handler, and populateLinks fills the RecyclerView and stops the spinner.
 * adHolder, linksData and tv are shared state set in onCreate before any loading starts.
 */
package com.daltenex.cricket.update.live;

import app.ads.AdHolder;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.TextLoader;
import com.google.android.material.appbar.AppBarLayout;

import views.ViewFinder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.player.IdRes;
import app.player.LayoutRes;
import app.player.LinksCallbacks;

import ui.list.LinksAdapter;

import ads.loader.AdManagerLoader;

import state.AdState;

import screen.AdScreenHolder;

import sports.feed.StreamSource;

public class LinksActivity extends AppCompatActivity {

  /**
   * Start index for the loop in populateLinks.
   */
  public static final int FIRST_INDEX = 0;
  /**
   * Assigned only after all required views are found; loadLinks and populateLinks dereference it,
   * so they must not run before that.
   */
  public AdHolder adHolder;
  /**
   * Comes from the "links" extra and may be null, in which case loadLinks takes the network
   * branch.
   */
  public String linksData;
  public boolean tv;
  public AdManagerLoader adManagerLoader;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Inflated with no parent, so the checks below run before setContentView.
    View view = getLayoutInflater().inflate(LayoutRes.activity_links, null, false);
    // Id of the view currently being looked up, reported if it is missing
    int missingId = IdRes.banner_ad_container;
    // Each lookup is nested, so the first null skips to the throw below with missingId still
    // naming that view. For example, a missing recycler view leaves missingId at recycler_view.
    FrameLayout bannerContainer = (FrameLayout) ViewFinder.findChildViewById(missingId, view);
    if (bannerContainer != null) {
      missingId = IdRes.no_links_layout;
      LinearLayout noLinksLayout = (LinearLayout) ViewFinder.findChildViewById(missingId, view);
      if (noLinksLayout != null) {
        missingId = IdRes.recycler_view;
        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(missingId, view);
        if (recyclerView != null) {
          missingId = IdRes.refresh_layout;
          SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewFinder.findChildViewById(missingId, view);
          if (refreshLayout != null) {
            missingId = IdRes.toolbar;
            // These toolbar views are only checked for presence and are not kept.
            if ((Toolbar) ViewFinder.findChildViewById(missingId, view) != null) {
              missingId = IdRes.toolbar_layout;
              if ((AppBarLayout) ViewFinder.findChildViewById(missingId, view) != null) {
                missingId = IdRes.toolbar_title;
                if ((TextView) ViewFinder.findChildViewById(missingId, view) != null) {
                  missingId = IdRes.toolbar_title_layout;
                  if ((LinearLayout) ViewFinder.findChildViewById(missingId, view) != null) {
                    // Assumes the layout root is a LinearLayout.
                    LinearLayout root = (LinearLayout) view;
                    adHolder = new AdHolder(root, bannerContainer, noLinksLayout, recyclerView, refreshLayout);
                    setContentView(root);

                    ((SwipeRefreshLayout) adHolder.target).setRefreshing(true);
                    ((SwipeRefreshLayout) adHolder.target).setOnRefreshListener(new LinksCallbacks(this));
                    // Must be read before loadLinks, which branches on its content.
                    linksData = getIntent().getStringExtra("links");
                    // Defaults to false when the extra is absent, and later becomes the adapter's
                    // isTv.
                    tv = getIntent().getBooleanExtra("isTv", false);
                    // The spinner was turned on above and stays on until populateLinks or the
                    // parse-error path turns it off.
                    loadLinks();

                    // Gets the loader and attaches this activity; onResume attaches it again.
                    adManagerLoader = AdManagerLoader.getInstance(this);
                    adManagerLoader.attachActivity(this);
                    AdManagerLoader loader = this.adManagerLoader;
                    // Interstitial handling for this screen
                    if (loader.initialized) {
                      // A null holder means no interstitial is handled here.
                      AdState state = (AdState) loader.holder;
                      if (state != null) {
                        // The listener is cleared before the ad is shown or loaded.
                        state.listener = null;
                        com.velvovik.internal.content.screen.FullscreenAdContent screen =
                            (com.velvovik.internal.content.screen.InterstitialAdContent) ((AdScreenHolder) state.screenHolder).screen;
                        // When no ad is ready, showPending is set and the load runs with the activity
                        // stored on the state, not with this one.
                        if (screen.isAdReady()) {
                          screen.show(this);
                        } else {
                          state.showPending = true;
                          if (!screen.isAdReady()) {
                            screen.loadAd(0, (Activity) state.activity);
                          }
                        }
                      }
                    }

                    // The banner goes into adHolder.source, cast to the banner FrameLayout.
                    new app.ui.util.ContentAdapter(27, false).loadBannerAd(this, (FrameLayout) adHolder.source);
                    return;
                  }
                }
              }
            }
          }
        }
      }
    }
    // Turns the id of the first missing view into its resource name for the exception message.
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public final void onResume() {
    super.onResume();
    // Null if onCreate never reached the assignment.
    if (adManagerLoader != null) {
      adManagerLoader.attachActivity(this);
    }

  }
 
  /**
   * Loads the links: linksData is the path of the links feed on the API host, or, for a channel
   * read from a local file, the links themselves as {"links":[...]}.
   */
  public final void loadLinks() {
    // Leading spaces are trimmed, so "  {\"links\":[]}" is parsed inline, while a path such as
    // "/match/5" goes to the network.
    if (linksData != null && linksData.trim().startsWith("{")) {
      try {
        // A missing "links" key or malformed JSON throws, and the handler hides the list, shows
        // the no-links layout and stops the spinner.
        populateLinks(new JSONObject(linksData).getJSONArray("links"));
      } catch (JSONException exception) {
        ((RecyclerView) adHolder.pending).setVisibility(View.GONE);
        ((LinearLayout) adHolder.graph).setVisibility(View.VISIBLE);
        ((SwipeRefreshLayout) adHolder.target).setRefreshing(false);
      }
      return;
    }
    // Builds the full URL from the path and passes the response to LinksCallbacks.
    TextLoader.load(TextLoader.apiUrl(this, linksData), false, null, null, new LinksCallbacks(this));
  }

  /**
   * Entries that are not valid objects are skipped silently: with 3 entries and a bad second one,
   * 2 streams remain. An empty array still shows the list and hides the no-links layout.
   */
  public final void populateLinks(JSONArray array) {
    ArrayList<StreamSource> streams = new ArrayList<>();
    for (int i = FIRST_INDEX; i < array.length(); i++) {
      try {
        streams.add(StreamSource.fromJson(array.getJSONObject(i)));
      } catch (JSONException ignored) {
      }
    }
    // A new adapter is created on each call, so a refresh replaces the old list.
    LinksAdapter adapter = new LinksAdapter();
    adapter.activity = this;
    adapter.items = streams;
    adapter.isTv = tv;
    adapter.listener = new LinksCallbacks(this);
    ((RecyclerView) adHolder.pending).setAdapter(adapter);
    ((RecyclerView) adHolder.pending).setLayoutManager(new LinearLayoutManager(this));
    ((RecyclerView) adHolder.pending).setVisibility(View.VISIBLE);
    ((LinearLayout) adHolder.graph).setVisibility(View.GONE);
    ((SwipeRefreshLayout) adHolder.target).setRefreshing(false);
  }

}
