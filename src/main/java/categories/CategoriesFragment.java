package categories;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.TextLoader;
import com.daltenex.cricket.update.live.MainActivity;

import java.util.ArrayList;

import adapters.SelectionAdapter;

import app.bindings.FragmentCategoryBinding;
import app.player.IdRes;
import app.player.LayoutRes;

import sports.feed.SportCategory;

import viewmodel.CategoriesViewModel;

import xe.ChannelsOpenedListener;

/**
 * The phone's categories grid (categories.txt), or the sports grid (sports.txt) when the view model
 * says so, read once in onCreate like the TV CategoryFragment. A pick opens the category's
 * channels and reports to the view model's listener.
 */
public class CategoriesFragment extends Fragment implements xe.ListScreen {
    public CategoriesViewModel viewModel;
    public boolean sportsMode;
    public ChannelsOpenedListener listener;
    public FragmentCategoryBinding binding;
    public SelectionAdapter adapter;
    public ArrayList<SportCategory> categories;
    public String query = "";
    public boolean loading;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity()).get(CategoriesViewModel.class);
        sportsMode = viewModel.initialized;
        listener = viewModel.listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(LayoutRes.fragment_category, container, false);
        binding = FragmentCategoryBinding.bind(root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        binding.root.setOnRefreshListener(this::reload);
        if (categories == null) {
            reload();
        } else {
            show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * Loads the list again, with the spinner on until the answer comes.
     */
    @Override
    public void reload() {
        if (binding == null) {
            return;
        }
        loading = true;
        binding.root.setRefreshing(true);
        TextLoader.load(TextLoader.apiUrl(getContext(), sportsMode ? "sports.txt" : "categories.txt"), false, null, null, this::onLoaded);
    }

    /**
     * A failed load keeps what was shown; an empty or failed first load shows the message.
     */
    public void onLoaded(String result, boolean success) {
        loading = false;
        if (binding == null) {
            return;
        }
        binding.root.setRefreshing(false);
        if (success) {
            categories = SportCategory.parseCategories(result);
            if (!sportsMode && getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).categoryCount = categories.size();
            }
        }
        show();
    }

    /**
     * The toolbar search: keeps the categories whose name contains the text, in any case. While
     * nothing is loaded (the activity's categoryCount is 0), any text loads the list first.
     */
    public void setQuery(String text) {
        query = text;
        if (binding == null || loading) {
            return;
        }
        if (categories == null || categories.isEmpty()) {
            reload();
            return;
        }
        show();
    }

    public void show() {
        ArrayList<SportCategory> shown = new ArrayList<>();
        if (categories != null) {
            String lowerCaseQuery = query.toLowerCase();
            for (SportCategory category : categories) {
                if (category.name.toLowerCase().contains(lowerCaseQuery)) {
                    shown.add(category);
                }
            }
        }
        binding.messageView.setVisibility(shown.isEmpty() ? View.VISIBLE : View.GONE);
        binding.recyclerView.setVisibility(shown.isEmpty() ? View.GONE : View.VISIBLE);
        // One adapter for the fragment's life, so that it keeps the channels screen it opened
        // (its current) across reloads and searches.
        if (adapter == null) {
            adapter = new SelectionAdapter(0);
            adapter.context = requireActivity();
            adapter.listener = listener;
            adapter.containerId = sportsMode ? IdRes.s_channels_fragment_container : IdRes.channels_fragment_container;
            adapter.items = shown;
        } else {
            adapter.items = shown;
            adapter.notifyDataSetChanged();
        }
        if (binding.recyclerView.getAdapter() != adapter) {
            binding.recyclerView.setAdapter(adapter);
        }
    }
}
