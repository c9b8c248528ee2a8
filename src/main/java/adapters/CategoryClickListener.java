/*
 * Handles a tap on a category card. It moves the red selection to the tapped card, builds the
 * channel source path from the category, shows that category's channels in the adapter's shared
 * ChannelFragment, switches the host TvActivity to its channels container, and then tries to show
 * an interstitial ad. All state lives in the CategoryAdapter passed in, so listeners for different
 * cards share one selection and one fragment. The fragment is created and committed on the first
 * tap, and later taps rewrite its fields and reload it in place.
 */
package adapters;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.card.MaterialCardView;
import com.daltenex.cricket.update.live.tv.TvActivity;

import android.support.v4.media.session.RequestHelpers;

import app.player.IdRes;

import ads.loader.AdManagerLoader;

import state.AdState;

import screen.AdScreenHolder;

import app.tvevents.ChannelFragment;

import app.tvui.TvActivityHolder;

import viewmodel.ChannelState;

import sports.feed.SportCategory;

public final class CategoryClickListener implements View.OnClickListener {

    /**
     * Holder, position and category are fixed when the card is bound, so a tap acts on the data
     * bound at that time.
     */
    public final CategoryViewHolder holder;
    public final int position;
    public final SportCategory category;
    public final String categoryName;
    public final CategoryAdapter adapter;

    public CategoryClickListener(
        CategoryAdapter adapter, CategoryViewHolder holder,
        int position,
        SportCategory category,
        String categoryName
    ) {

        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.category = category;
        this.categoryName = categoryName;

    }

    @Override
    public void onClick(View v) {
        AdManagerLoader adManager = adapter.adController;
        FragmentActivity activity = adapter.activity;
        if (holder != null) {
            MaterialCardView mCardView = holder.card;
            // A tap on the position that is already selected skips the repaint but still reloads
            // channels and runs the navigation and ad steps below.
            if (adapter.selectedPosition != position) {
                // Clear current selection
                adapter.clearSelection();
                // Set new selection
                mCardView.setStrokeColor(Color.RED);
                mCardView.setBackgroundTintList(ColorStateList.valueOf(Color.RED));
                // Update selection tracking
                adapter.selectedHolder = holder;
                adapter.selectedPosition = position;
            }

        }

        String path = category.apiUrl;
        final String token = category.type;
        // category.type must not be null here. For type "custom" the stored path is prefixed with
        // the API host, and every other type uses apiUrl unchanged.
        if (token.equals("custom")) {
            path = RequestHelpers.apiHost(activity) + path;
        }
        // First tap: the source fields go into the shared ChannelState before the fragment is
        // created and added to channels_fragment_container. commit() is asynchronous, so the
        // fragment's view does not exist yet within this call.
        if (adapter.channelsFragment == null) {
            ChannelState state = adapter.state;
            state.title = categoryName;
            state.sourcePath = path;
            state.sourceToken = token;

            adapter.channelsFragment = new ChannelFragment();
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(IdRes.channels_fragment_container, adapter.channelsFragment);
            transaction.commit();
        } else {
            // Later taps write the same three values into the existing fragment and its view
            // model, then reload. They dereference fragment.binding, so the fragment's view must
            // already exist.
            ChannelFragment fragment = adapter.channelsFragment;
            fragment.sourcePath = path;
            fragment.sourceToken = token;
            fragment.title = categoryName;

            ChannelState state = fragment.viewModel;
            state.sourcePath = path;
            state.title = categoryName;
            state.sourceToken = token;

            fragment.binding.titleText.setText(categoryName);
            fragment.loadChannels();
            fragment.channels = null;
            fragment.binding.refreshLayout.setRefreshing(true);
            fragment.binding.messageView.setVisibility(View.GONE);
            // Both tabs add their channel grid to the same container: this one goes on top.
            fragment.requireView().bringToFront();
        }

        // Show the channels container on the hosting screen
        TvActivityHolder navigator = adapter.navigator;
        ChannelFragment channelsFragment = adapter.channelsFragment;
        TvActivity tvActivity = navigator.activity;
        // Index 0 records the fragment as the categories tab's channel screen and sets
        // categoriesPending. Any other index does the same for the sports tab and also hides
        // sportsContainer. Both branches hide the controls, categories and events containers and
        // show the channels container.
        switch (navigator.index) {
            case 0: {
                tvActivity.categoriesPending = true;
                tvActivity.categoryChannelsFragment = channelsFragment;
                tvActivity.currentFragment = channelsFragment;
                ((LinearLayout) tvActivity.controls.b).setVisibility(View.GONE);
                ((FragmentContainerView) tvActivity.binding.categoriesContainer).setVisibility(View.GONE);
                ((FragmentContainerView) tvActivity.binding.eventsContainer).setVisibility(View.GONE);
                ((FragmentContainerView) tvActivity.binding.channelsContainer).setVisibility(View.VISIBLE);
                break;
            }
            default: {
                tvActivity.sportsPending = true;
                tvActivity.sportChannelsFragment = channelsFragment;
                tvActivity.currentFragment = channelsFragment;
                ((LinearLayout) tvActivity.controls.b).setVisibility(View.GONE);
                ((FragmentContainerView) tvActivity.binding.categoriesContainer).setVisibility(View.GONE);
                ((FragmentContainerView) tvActivity.binding.eventsContainer).setVisibility(View.GONE);
                ((FragmentContainerView) tvActivity.binding.sportsContainer).setVisibility(View.GONE);
                ((FragmentContainerView) tvActivity.binding.channelsContainer).setVisibility(View.VISIBLE);
                break;
            }
        }

        // The ad steps run after the channel screen has been switched, and only when the loader is
        // initialized and holds an AdState.
        adManager.attachActivity(activity);
        if (adManager.initialized) {
            AdState adState = (AdState) adManager.holder;
            if (adState != null) {
                adState.listener = null;
                com.velvovik.internal.content.screen.FullscreenAdContent screen =
                    (com.velvovik.internal.content.screen.InterstitialAdContent) ((AdScreenHolder) adState.screenHolder).screen;
                // When this check holds, the call below is made and the handler returns without
                // setting showPending.
                if (screen.isAdReady()) {
                    screen.show(activity);
                    return;
                }
                // showPending records that an ad was wanted but was not ready. loadAd is given the
                // activity stored in the AdState rather than the one this tap came from.
                adState.showPending = true;
                // The check is repeated after showPending is set, and the next call runs only
                // while it still does not hold.
                if (!screen.isAdReady()) {
                    screen.loadAd(0, (Activity) adState.activity);
                }
            }
        }
    }
}
