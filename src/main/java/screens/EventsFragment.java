package screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.TextLoader;

import java.util.ArrayList;

import adapters.SelectionAdapter;

import app.bindings.FragmentEventBinding;
import app.player.LayoutRes;

import sports.feed.CategoryCount;
import sports.feed.EventItem;

import ui.list.NativeAdAdapter;

/**
 * The phone's events list (the first tab): events.txt shown through NativeAdAdapter, with a row of
 * filter chips above it built from the events' categories, and the toolbar search.
 */
public class EventsFragment extends Fragment implements xe.ListScreen {
    public FragmentEventBinding binding;
    public NativeAdAdapter adapter;
    public SelectionAdapter filterAdapter;
    /**
     * Every event of the last successful load. The chips and the search filter copies of it.
     */
    public ArrayList<EventItem> allEvents;
    public String query = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(LayoutRes.fragment_event, container, false);
        binding = FragmentEventBinding.bind(root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.filterList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        binding.refreshLayout.setOnRefreshListener(this::reload);
        // Events kept from an earlier view are shown again without reloading.
        if (allEvents == null) {
            reload();
        } else {
            showEvents(allEvents);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
        adapter = null;
    }

    /**
     * Loads events.txt again, with the spinner on until the answer comes.
     */
    @Override
    public void reload() {
        if (binding == null) {
            return;
        }
        binding.refreshLayout.setRefreshing(true);
        TextLoader.load(TextLoader.apiUrl(getContext(), "events.txt"), false, null, null, new FilterListener(this));
    }

    /**
     * Shows a new load: the list, the empty layout when there is no event, and new chips with "All"
     * selected. A search that is on is applied again.
     */
    public void showEvents(ArrayList<EventItem> events) {
        allEvents = events;
        binding.refreshLayout.setRefreshing(false);
        binding.emptyView.setVisibility(events.isEmpty() ? View.VISIBLE : View.GONE);
        if (adapter == null) {
            adapter = new NativeAdAdapter(requireActivity(), events);
            binding.recyclerView.setAdapter(adapter);
        } else {
            adapter.refresh(events);
        }
        filterAdapter = new SelectionAdapter(1);
        filterAdapter.context = requireActivity();
        filterAdapter.items = CategoryCount.buildFilterList(events);
        filterAdapter.listener = new FilterListener(this);
        binding.filterList.setAdapter(filterAdapter);
        if (!query.isEmpty()) {
            setQuery(query);
        }
    }

    public void showError() {
        binding.refreshLayout.setRefreshing(false);
        if (allEvents == null) {
            binding.emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The toolbar search: keeps the events whose title, subtitle, name or details contain the text,
     * in any case. An empty text shows every event again. Before the first load only the text is
     * kept.
     */
    public void setQuery(String text) {
        query = text;
        if (binding == null || allEvents == null) {
            return;
        }
        ArrayList<EventItem> events;
        if (text.isEmpty()) {
            events = allEvents;
        } else {
            events = new ArrayList<>();
            String lowerCaseQuery = text.toLowerCase();
            for (EventItem item : allEvents) {
                if (contains(item.title, lowerCaseQuery) || contains(item.subtitle, lowerCaseQuery)
                        || contains(item.name, lowerCaseQuery) || contains(item.details, lowerCaseQuery)) {
                    events.add(item);
                }
            }
        }
        binding.emptyView.setVisibility(events.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.refresh(events);
    }

    private static boolean contains(String value, String lowerCaseQuery) {
        return value != null && value.toLowerCase().contains(lowerCaseQuery);
    }
}
