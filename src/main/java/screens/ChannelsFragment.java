package screens;

import android.os.Bundle;
import android.support.v4.media.session.RequestHelpers;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.TextLoader;
import com.bumptech.glide.AppHelpers;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;

import app.bindings.FragmentChannelBinding;
import app.player.LayoutRes;

import codec.PayloadCodec;

import okhttp3.Headers;

import sports.feed.SportChannel;

import ui.list.ChannelAdapter;

/**
 * The phone's channels of one category (args "api", the feed URL, and "type", the category type).
 * The feed is the same as on TV: the decoded text is a JSON array of channels. Channels are grouped
 * into tabs by their category; the tabs show only when there is more than one group. A tap on a
 * channel opens its links or the player (see com.inmobi.media.ListClickListener kind 2).
 */
public class ChannelsFragment extends Fragment implements xe.ChannelsScreen {
    public String apiUrl;
    public String type;
    public FragmentChannelBinding binding;
    public ChannelAdapter adapter;
    /**
     * The channels of the last load, by tab key (a channel's category, "" when it has none), in
     * feed order. null until a load succeeds.
     */
    public LinkedHashMap<String, ArrayList<SportChannel>> loadedData;
    /**
     * The key of the tab on show.
     */
    public String selectedKey = "";
    /**
     * Set for every load; an answer to an older one is dropped.
     */
    public String requestId;
    public String query = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = requireArguments();
        apiUrl = arguments.getString("api");
        type = arguments.getString("type");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(LayoutRes.fragment_channel, container, false);
        binding = FragmentChannelBinding.bind(root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        binding.swipeRefreshLayout.setOnRefreshListener(this::reload);
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectedKey = (String) tab.getTag();
                showChannels();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        if (loadedData == null) {
            reload();
        } else {
            showTabs();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
        adapter = null;
    }

    /**
     * Called when the screen is pointed at another category (apiUrl and type already set): drops
     * what the old category showed and loads the new one. The caller then clears the tabs and the
     * selection and shows the spinner.
     */
    public void resetState() {
        loadedData = null;
        if (adapter != null) {
            adapter.items = new ArrayList();
            adapter.notifyDataSetChanged();
        }
        reload();
    }

    /**
     * Loads the feed again. Text after a '|' in the URL is a k=v&amp;k=v list of request headers.
     */
    @Override
    public void reload() {
        if (binding == null) {
            return;
        }
        binding.swipeRefreshLayout.setRefreshing(true);
        String path = apiUrl;
        Headers headers = null;
        if (path.contains("|")) {
            String[] split = path.split("\\|");
            path = split[0];
            headers = RequestHelpers.toHeaders(AppHelpers.parseHeaders(split[1]));
        }
        String id = UUID.randomUUID().toString();
        requestId = id;
        TextLoader.load(path, false, null, headers, (result, success) -> onLoaded(id, result, success));
    }

    public void onLoaded(String id, String result, boolean success) {
        if (binding == null || !id.equals(requestId)) {
            return;
        }
        binding.swipeRefreshLayout.setRefreshing(false);
        if (success) {
            try {
                ArrayList channels = SportChannel.parseChannels(new JSONArray(PayloadCodec.decode(result)));
                LinkedHashMap<String, ArrayList<SportChannel>> groups = new LinkedHashMap<>();
                for (Object item : channels) {
                    SportChannel channel = (SportChannel) item;
                    String key = channel.category == null ? "" : channel.category;
                    ArrayList<SportChannel> group = groups.get(key);
                    if (group == null) {
                        group = new ArrayList<>();
                        groups.put(key, group);
                    }
                    group.add(channel);
                }
                loadedData = groups;
                showTabs();
                return;
            } catch (JSONException ignored) {
            }
        }
        if (loadedData == null) {
            binding.recyclerView.setVisibility(View.GONE);
            binding.messageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the tabs of the loaded groups and shows the selected one (the first when the selected
     * key is gone).
     */
    public void showTabs() {
        TabLayout tabLayout = binding.tabLayout;
        tabLayout.removeAllTabs();
        if (!loadedData.containsKey(selectedKey)) {
            selectedKey = loadedData.isEmpty() ? "" : loadedData.keySet().iterator().next();
        }
        String key = selectedKey;
        for (String groupKey : loadedData.keySet()) {
            TabLayout.Tab tab = tabLayout.newTab().setText(groupKey).setTag(groupKey);
            tabLayout.addTab(tab, groupKey.equals(key));
        }
        selectedKey = key;
        tabLayout.setVisibility(loadedData.size() > 1 ? View.VISIBLE : View.GONE);
        showChannels();
    }

    /**
     * Shows the selected tab's channels whose name contains the search text, in any case.
     */
    public void showChannels() {
        if (binding == null || loadedData == null) {
            return;
        }
        ArrayList shown = new ArrayList();
        ArrayList<SportChannel> group = loadedData.get(selectedKey);
        if (group != null) {
            String lowerCaseQuery = query.toLowerCase();
            for (SportChannel channel : group) {
                if (channel.name.toLowerCase().contains(lowerCaseQuery)) {
                    shown.add(channel);
                }
            }
        }
        if (adapter == null) {
            adapter = new ChannelAdapter();
            adapter.context = getContext();
            adapter.items = shown;
            binding.recyclerView.setAdapter(adapter);
        } else {
            adapter.items = shown;
            adapter.notifyDataSetChanged();
        }
        binding.recyclerView.setVisibility(shown.isEmpty() ? View.GONE : View.VISIBLE);
        binding.messageView.setVisibility(shown.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * The toolbar search over the channels of the selected tab.
     */
    public void setQuery(String text) {
        query = text;
        showChannels();
    }
}
