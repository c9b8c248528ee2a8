/*
 * Loads a channel list from a local file or a URL, turns channel JSON into SportChannel entries,
 * and shows them in a grid with search, refresh and nested channel screens. onCreate copies title,
 * sourcePath and sourceToken from the activity-scoped ChannelState. onViewCreated wires the top
 * buttons and then either shows channels already held or calls loadChannels. Local paths are read
 * by BackgroundTask on its own thread, other sources go through TextLoader with a
 * ChannelLoadCallback, and parseChannelsJson ends in showChannels or showError. Key moves that
 * need a scroll clear isFocusPending and leave the final selection to ChannelScrollListener.
 */
package app.tvevents;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.ModelHelpers;
import com.bumptech.glide.TextLoader;
import com.bumptech.glide.AppHelpers;
import com.daltenex.cricket.update.live.tv.CustomLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import adapters.ChannelAdapter;
import adapters.ChannelViewHolder;
import sports.feed.SportChannel;
import sports.feed.ChannelFileEntry;
import okhttp3.Headers;
import net.ChannelLoadCallback;
import player.Drawables;
import player.Layouts;
import player.ViewIds;
import app.tvui.EditorActionListener;
import app.tvui.TvTextWatcher;
import app.ui.FragmentTvChannelsBinding;
import viewmodel.ChannelState;
import views.ViewFinder;

/**
 * Channel grid stepped six positions per row, with top buttons reached by pressing up from the
 * first row. While nestedFragment is set, keys and back presses go to it.
 */
public class ChannelFragment extends BaseTvFragment {
    /**
     * Unfiltered list from the last load. It outlives the view, so onViewCreated can show it again
     * without reloading.
     */
    public List channels;
    /**
     * title, sourcePath and sourceToken hold this level's values from ChannelState and are written
     * back there when a nested fragment closes.
     */
    public String title;
    /**
     * A path starting with /storage is read as a local file. Anything else is a URL, optionally
     * followed by '|' and header text.
     */
    public String sourcePath;
    public String sourceToken;
    public ChannelState viewModel;
    public FragmentTvChannelsBinding binding;
    public ChannelAdapter adapter;
    public CustomLayoutManager layoutManager;
    // 0 while the focus is on the top buttons, 1 while it is in the channel grid
    public int focusArea = 1;
    /**
     * Last fully visible position, captured in showChannels. hasMoreChannels reads this field,
     * while onKeyEvent uses a local of the same name measured on each key.
     */
    public int lastVisible;
    /**
     * Position the last key move aims at; ChannelScrollListener selects it after a scroll.
     */
    public int focusPosition;
    /**
     * False while a scroll-based move still needs its selection; ChannelScrollListener sets it
     * true once it has selected.
     */
    public boolean isFocusPending;
    public int tabIndex = 0;
    public ChannelFragment nestedFragment;
    /**
     * A fresh random UUID is stored here for each network load.
     */
    public String requestId;
    /**
     * Top button currently highlighted; Enter clicks it while focusArea is 0.
     */
    public View selectedTab;
    public ArrayList tabs;

    /**
     * Action 0 is KeyEvent.ACTION_DOWN and moves focus; ACTION_UP with keyCode 23
     * (KEYCODE_DPAD_CENTER) or Enter clicks. Grid moves follow CategoryFragment with rows of six.
     * A target that needs no scroll is selected at once through adapter.select, while wraps and
     * edge steps only scroll and leave the selection to ChannelScrollListener.
     */
    @Override
    public final boolean onKeyEvent(int action, int keyCode) {
        if (this.nestedFragment != null) {
            return this.nestedFragment.onKeyEvent(action, keyCode);
        }
        ChannelAdapter adapter = this.adapter;
        if (adapter != null) {
            // Cleared for every key so that a scroll this key starts lets the listener apply
            // focusPosition.
            isFocusPending = false;
            if (action == 0) {
                int selectedPosition = adapter.selectedPosition;
                int maxSize = adapter.items.size();
                int lastIndex = maxSize - 1;

                // Measured now; these locals shadow the lastVisible field, which still holds the
                // value from showChannels.
                int lastVisible = layoutManager.findLastCompletelyVisibleItemPosition();
                int firstVisible = layoutManager.findFirstCompletelyVisibleItemPosition();

                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {

                    // In the grid the D-pad moves the selection. On the top buttons, left and
                    // right move tabIndex and the button highlight.
                    if (focusArea != 0) {

                        // When hasMoreChannels is true, position 0 wraps to the last item by
                        // scrolling, so with 20 channels it goes to 19. When it is false, the wrap
                        // falls through to a direct select below.
                        if (selectedPosition == 0 && hasMoreChannels()) {
                            focusPosition = lastIndex;
                            binding.recyclerView.scrollToPosition(focusPosition);
                            return true;
                        }
                        // Left from the first fully visible item scrolls one step back instead of
                        // selecting.
                        if (selectedPosition != 0 && selectedPosition == firstVisible) {
                            focusPosition = selectedPosition - 1;
                            binding.recyclerView.smoothScrollToPosition(focusPosition);
                            return true;
                        }

                        int nextPosition = selectedPosition != 0 ? selectedPosition - 1 : lastIndex;
                        focusPosition = nextPosition;
                        ChannelViewHolder holder = (ChannelViewHolder) binding.recyclerView.findViewHolderForAdapterPosition(focusPosition);
                        adapter.select(holder, focusPosition);
                        return true;
                    }

                    // tabIndex wraps: below 0 it becomes the last tab, which is 1 with two tabs.
                    // The highlight, and the button Enter clicks, move with it.
                    int newIndex = tabIndex - 1;
                    tabIndex = newIndex;
                    if (newIndex < 0) {
                        tabIndex = tabs.size() - 1;
                    }
                    selectedTab.setBackgroundResource(Drawables.transparent_bg);
                    selectedTab = (View) tabs.get(tabIndex);
                    selectedTab.setBackgroundResource(Drawables.tv_button_bg);
                    return true;

                } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    if (focusArea != 0) {

                        // Mirrors left: the last item wraps to 0, the last fully visible item
                        // scrolls one step, and any other position is selected directly.
                        if (selectedPosition == lastIndex && hasMoreChannels()) {
                            focusPosition = 0;
                            binding.recyclerView.scrollToPosition(focusPosition);
                            return true;
                        }
                        if (selectedPosition != lastIndex && selectedPosition == lastVisible) {
                            focusPosition = selectedPosition + 1;
                            binding.recyclerView.smoothScrollToPosition(focusPosition);
                            return true;
                        }

                        int nextPosition = selectedPosition != lastIndex ? selectedPosition + 1 : 0;
                        focusPosition = nextPosition;
                        ChannelViewHolder holder = (ChannelViewHolder) binding.recyclerView.findViewHolderForAdapterPosition(focusPosition);
                        adapter.select(holder, focusPosition);
                        return true;
                    }

                    // tabIndex wraps past the end to 0, so with two buttons Right alternates
                    // between refresh and search.
                    int newIndex = tabIndex + 1;
                    tabIndex = newIndex;
                    if (newIndex >= tabs.size()) {
                        tabIndex = 0;
                    }
                    selectedTab.setBackgroundResource(Drawables.transparent_bg);
                    selectedTab = (View) tabs.get(tabIndex);
                    selectedTab.setBackgroundResource(Drawables.tv_button_bg);
                    return true;

                } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    // Down from the buttons returns to the grid. tabIndex is kept, so the next Up
                    // highlights the same button.
                    if (focusArea == 0) {
                        focusArea = 1;
                        selectedTab.setBackgroundResource(Drawables.transparent_bg);
                        adapter.markSelected();
                        return true;
                    }

                    // One row down, clamped to the last item. With 20 channels, 10 goes to 16;
                    // when hasMoreChannels is false, 15 goes to 19 rather than 21.
                    int nextRowPosition = Math.min(lastIndex, selectedPosition + 6);

                    // The final six positions wrap to the top: with 20 channels, 14 to 19 exceed
                    // 13 and jump to 0.
                    if (selectedPosition > maxSize - 7 && hasMoreChannels()) {
                        focusPosition = 0;
                        binding.recyclerView.scrollToPosition(focusPosition);
                        return true;
                    }
                    // A target past the last fully visible position needs a smooth scroll. With
                    // lastVisible 17, position 12 scrolls to 18, while 11 selects 17 directly.
                    if (selectedPosition > lastVisible - 6) {
                        focusPosition = nextRowPosition;
                        binding.recyclerView.smoothScrollToPosition(focusPosition);
                        return true;
                    }

                    focusPosition = nextRowPosition;
                    ChannelViewHolder holder = (ChannelViewHolder) binding.recyclerView.findViewHolderForAdapterPosition(focusPosition);
                    adapter.select(holder, focusPosition);
                    return true;

                } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {

                    // From the first row, focus moves to the top buttons: the one at tabIndex is
                    // highlighted and the grid selection is cleared.
                    if (selectedPosition < 6) {

                        focusArea = 0;
                        View tab = (View) tabs.get(tabIndex);
                        selectedTab = tab;
                        tab.setBackgroundResource(Drawables.tv_button_bg);
                        adapter.clearSelection();
                        return true;
                    }

                    int prevRowPosition = Math.max(0, selectedPosition - 6);
                    if (selectedPosition < 6 && hasMoreChannels()) {
                        focusPosition = lastIndex;
                        binding.recyclerView.scrollToPosition(focusPosition);
                        return true;
                    }
                    // A target above the first fully visible position needs a scroll; with
                    // firstVisible 12, position 15 scrolls to 9.
                    if (selectedPosition < firstVisible + 6) {
                        focusPosition = prevRowPosition;
                        binding.recyclerView.smoothScrollToPosition(focusPosition);
                        return true;
                    }

                    focusPosition = prevRowPosition;
                    ChannelViewHolder holder = (ChannelViewHolder) binding.recyclerView.findViewHolderForAdapterPosition(focusPosition);
                    adapter.select(holder, focusPosition);
                    return true;
                }
                // Other key-down codes are not consumed.
                return false;

            } else if (action == KeyEvent.ACTION_UP && (keyCode == 23 || keyCode == KeyEvent.KEYCODE_ENTER )) {
                // Left, Right and Up each take selectedTab from tabs, so after any of those moves
                // this clicks refresh or search.
                if (focusArea == 0) {
                    View tab = this.selectedTab;
                    tab.callOnClick();
                    return true;
                }
                ChannelViewHolder holder = adapter.selectedHolder;
                if (holder != null) {
                    holder.card.callOnClick();
                }
                return true;

            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Shows the spinner and repeats the load for the same sourcePath; showChannels and showError
     * both turn the spinner off.
     */
    @Override
    public final void reloadContent() {
        binding.refreshLayout.setRefreshing(true);
        this.loadChannels();
    }

    /**
     * Keeps channels whose name contains the query, ignoring case, so "LIVE" keeps "Cricket Live";
     * channels with a null name never match.
     */
    @Override
    public final void filterByQuery(String query) {
        String channelName;

        if (this.channels == null) {
            return;
        }
        // An empty query restores the full list, drops the grid selection and hides the message,
        // leaving it primed with the not-available text.
        if (query.isEmpty()) {
            adapter.updateItems(channels);
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.messageView.setVisibility(View.GONE);
            binding.messageView.setText("Channels not available!");
            adapter.clearSelection();
            return;
        }

        ArrayList<SportChannel> filteredList = new ArrayList<>();
        for (SportChannel channel : (List<SportChannel>) channels) {

            if ((channelName = channel.name) == null || !channelName.toLowerCase().contains(query.toLowerCase())) {
                continue;
            }
            filteredList.add(channel);
        }
        // With no match the grid is hidden, and the adapter keeps its earlier items.
        if (filteredList.isEmpty()) {
            binding.recyclerView.setVisibility(View.GONE);
            binding.messageView.setVisibility(View.VISIBLE);
            binding.messageView.setText("No Channel Found.");
            return;
        }
        binding.recyclerView.setVisibility(View.VISIBLE);
        binding.messageView.setVisibility(View.GONE);
        adapter.updateItems(filteredList);
    }

    /**
     * Returns true when it used the back press. An open search field is closed first, with its
     * keyboard hidden and its text cleared. Next a nested fragment gets its own chance. false
     * means nothing here needed the press.
     */
    public final boolean handleBackPress() {
        if (binding.searchView.getVisibility() == View.VISIBLE) {
            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(binding.searchView.getWindowToken(), 0);
            binding.searchView.setText("");
            binding.searchImage.setVisibility(View.GONE);
            binding.searchView.setVisibility(View.GONE);
            binding.searchView.clearFocus();
            return true;
        } else if (this.nestedFragment != null) {
            // The nested fragment is dismissed only when it has nothing of its own left to close.
            if (!this.nestedFragment.handleBackPress()) {
                binding.fragmentContainer.setVisibility(View.GONE);

                this.nestedFragment = null;
                // Every ChannelFragment reads these fields from the shared ChannelState in
                // onCreate, so this level's values are written back once the nested one is gone.
                viewModel.sourcePath = sourcePath;
                viewModel.title = title;
                viewModel.sourceToken = sourceToken;
            }
            return true;
        } else {
            return false;
        }
    }

    public final void loadChannels() {

        Thread thread;
        String requestPath = this.sourcePath;

        if (requestPath.startsWith("/storage")) {
            // The file is read on a new thread; BackgroundTask posts the text or the error back to
            // the UI thread.
            thread = new Thread(new BackgroundTask(this, 0));
            thread.start();
            return;
        }

        Headers requestBody = null;
        // the source may carry request headers after a '|'
        if (requestPath.contains("|")) {
            // Only the first two parts are used. Header text must follow the '|', because split
            // drops a trailing empty part and split[1] would then not exist.
            String[] split = requestPath.split("\\|");
            String path = split[0];

            String tokenString = split[1];
            // The header text is parsed into a map and converted to OkHttp Headers, which
            // TextLoader receives as its fourth argument.
            HashMap headersMap = AppHelpers.parseHeaders(tokenString);
            Headers json = Headers.of();
            requestBody = android.support.v4.media.session.RequestHelpers.toHeaders(headersMap);
            requestPath = path;
        }

        this.requestId = UUID.randomUUID().toString();
        TextLoader.load(requestPath, false, null, requestBody, new ChannelLoadCallback(this));
    }

    /**
     * Compares against lastVisible from showChannels, not the live layout. With 30 channels and 17
     * fully visible at show time it is true. If every item fit, it is false, and the edge keys
     * select directly instead of scrolling.
     */
    public final boolean hasMoreChannels() {
        return this.lastVisible < adapter.items.size() - 1;
    }

    /**
     * messageView keeps whatever message it last held. This method does not set the text.
     */
    public final void showError() {
        // Reached from parseChannelsJson on an empty result and from BackgroundTask when the file
        // cannot be read.
        binding.refreshLayout.setRefreshing(false);
        binding.recyclerView.setVisibility(View.GONE);

        binding.messageView.setVisibility(View.VISIBLE);

    }

    /**
     * The first call for a view creates the adapter, a CustomLayoutManager given 6 (the same step
     * the key handler uses per row) and the scroll listener. Later calls replace the items and
     * scroll back to the top. Either way the spinner stops and lastVisible is recorded for
     * hasMoreChannels.
     */
    public final void showChannels(final List<SportChannel> channels) {
        this.channels = channels;
        ChannelAdapter adapter = this.adapter;

       if (adapter == null) {
            this.adapter = new ChannelAdapter(getContext(), channels);
            binding.recyclerView.setHasFixedSize(true);

        binding.recyclerView.setAdapter(this.adapter);

            getContext();
            CustomLayoutManager layoutManager = new CustomLayoutManager(getContext(), 6);
            this.layoutManager = layoutManager;

            binding.recyclerView.setLayoutManager(layoutManager);
            binding.recyclerView.addOnScrollListener(new ChannelScrollListener(this));

        } else {
            adapter.updateItems(channels);
            binding.recyclerView.smoothScrollToPosition(0);
        }

        binding.refreshLayout.setRefreshing(false);
        lastVisible = layoutManager.findLastCompletelyVisibleItemPosition();
        binding.recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Builds one SportChannel for each entry whose five link parts join to a non-null link. Its
     * links field holds JSON of the form {"links":[{"name":"Link
     * 1","link":...,"scheme":...,"api":...}]}.
     */
    public final void parseChannelsJson(String json) {
        ArrayList<SportChannel> channels;

        ArrayList<ChannelFileEntry> channelList = ModelHelpers.parseChannelList(json).channels;
        ArrayList<SportChannel> sportsChannels = new ArrayList<>();

        for (ChannelFileEntry source : channelList) {

            String firstLinkPart = source.firstLinkPart;
            String secondLinkPart = source.secondLinkPart;
            String thirdLinkPart = source.thirdLinkPart;
            String fourthLinkPart = source.fourthLinkPart;
            String fifthLinkPart = source.fifthLinkPart;
            String link = AppHelpers.joinLinkParts(firstLinkPart, secondLinkPart, thirdLinkPart, fourthLinkPart, fifthLinkPart);

            if (link == null) {
                continue;
            }

            SportChannel channel = new SportChannel();
            channel.name = source.name;
            channel.logoUrl = source.logoUrl;

            try {

                JSONArray linksArray = new JSONArray();
                JSONObject linkObj = new JSONObject();

                linkObj.put("name", "Link 1");
                linkObj.put("link", link);
                linkObj.put("scheme", source.scheme);

                String value = source.api;
                // A null api is stored as an empty string so the key is always present, while a
                // null scheme is left out, since org.json's put removes a key given a null value.
                if (value==null){value="";}

                linkObj.put("api", value);


                linksArray.put(linkObj);

                JSONObject root = new JSONObject();
                root.put("links", linksArray);
                channel.links = root.toString();


            } catch (JSONException e) {
            }

            // Added even when building the links JSON threw; links is then left unassigned.
            sportsChannels.add(channel);
        }

        channels = sportsChannels;
        int sizeCheck = channels.size();
        // An empty result, including one where every link was null, goes to showError.
        if (sizeCheck > 0) {
            showChannels(channels);
            return;
        }

        showError();
    }

    /**
     * Takes title, sourcePath and sourceToken from the ChannelState scoped to the activity, once
     * per fragment instance.
     */
    @Override // androidx.fragment.app.Fragment
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.viewModel = new ViewModelProvider(requireActivity())
                .get(ChannelState.class);

        ChannelFragment channelFragment = this;

        channelFragment.title = channelFragment.viewModel.title;
        channelFragment.sourcePath = channelFragment.viewModel.sourcePath;
        channelFragment.sourceToken = channelFragment.viewModel.sourceToken;
    }

    /**
     * Looks up ten required views in order. id holds the lookup in progress, so the exception
     * names the first missing view. The root must be a LinearLayout.
     */
    @Override // androidx.fragment.app.Fragment
    @NonNull
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View root = inflater.inflate(Layouts.fragment_tv_channels, (ViewGroup) null, false);

        int id = ViewIds.btn_back;
        ImageButton backButton = (ImageButton) ViewFinder.findChildView(id, root);
        if (backButton != null) {
            id = ViewIds.fragment_container;
            FragmentContainerView fragmentContainer = (FragmentContainerView) ViewFinder.findChildView(id, root);
            if (fragmentContainer != null) {
                id = ViewIds.not_available;
                TextView messageView = (TextView) ViewFinder.findChildView(id, root);
                if (messageView != null) {
                    id = ViewIds.recycler_view;
                    RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildView(id, root);
                    if (recyclerView != null) {
                        id = ViewIds.refresh_btn;
                        ImageButton refreshButton = (ImageButton) ViewFinder.findChildView(id, root);
                        if (refreshButton != null) {
                            id = ViewIds.refresh_layout;
                            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewFinder.findChildView(id, root);
                            if (refreshLayout != null) {
                                id = ViewIds.search_btn;
                                ImageButton searchButton = (ImageButton) ViewFinder.findChildView(id, root);
                                if (searchButton != null) {
                                    id = ViewIds.search_img;
                                    ImageView searchImage = (ImageView) ViewFinder.findChildView(id, root);
                                    if (searchImage != null) {
                                        id = ViewIds.search_view;
                                        EditText searchView = (EditText) ViewFinder.findChildView(id, root);
                                        if (searchView != null) {
                                            id = ViewIds.title;
                                            TextView titleText = (TextView) ViewFinder.findChildView(id, root);
                                            if (titleText != null) {
                                                this.binding = new FragmentTvChannelsBinding((LinearLayout) root, backButton, fragmentContainer, messageView, recyclerView, refreshButton, refreshLayout, searchButton, searchImage, searchView, titleText);
                                                return root;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        String name = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        ChannelState viewModel = this.viewModel;
        viewModel.getClass();
        // The next view gets a new adapter and layout manager from showChannels.
        this.adapter = null;

        super.onDestroyView();
    }

    /**
     * Wires back (0), refresh (1) and search (2) to NavClickListener. Channels kept from an
     * earlier view are shown at once; otherwise a load starts.
     */
    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set true here whatever the current position.
        this.isNearEnd = true;
        this.binding.titleText.setText(this.title);
        this.binding.backButton.setOnClickListener(new NavClickListener(this, 0));
        this.binding.refreshButton.setOnClickListener(new NavClickListener(this, 1));
        this.binding.searchButton.setOnClickListener(new NavClickListener(this, 2));
        this.tabs = new ArrayList();
        // backButton is only the initial selectedTab and is not in tabs. tabs holds refreshButton at
        // 0 and searchButton at 1, and tabIndex indexes into it.
        this.selectedTab = this.binding.backButton;

        this.tabs.add(this.binding.refreshButton);
        this.tabs.add(this.binding.searchButton);
        List list = this.channels;
        if (list == null) {
            loadChannels();
        } else {
            showChannels(list);
        }
        this.binding.searchView.addTextChangedListener(new TvTextWatcher(this, 1));
        this.binding.searchView.setOnEditorActionListener(new EditorActionListener(this, 1));
    }
}
