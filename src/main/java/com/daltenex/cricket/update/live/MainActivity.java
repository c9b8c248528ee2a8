package com.daltenex.cricket.update.live;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.media.session.RequestHelpers;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.TextLoader;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.json.JSONException;

import ads.loader.AdManagerLoader;

import app.ads.SplashCallback;

import app.bindings.MainContentBinding;
import app.bindings.MainToolbarBinding;
import app.bindings.Views;
import app.compat.IntentCompatHelper;
import app.config.RemoteConfig;
import app.config.RemoteConfigProvider;
import app.core.AppComponents;
import app.player.IdRes;
import app.player.LayoutRes;
import app.player.MainMenuItemListener;
import app.player.MainSelectionCallback;
import app.player.MenuRes;
import app.player.SearchCollapseListener;
import app.player.StringRes;
import app.player.XmlRes;

import categories.CategoriesFragment;

import screens.ChannelsFragment;
import screens.EventsFragment;

import sports.feed.LiveScoreConfig;

import viewmodel.CategoriesViewModel;

import xe.ListScreen;
import xe.ChannelsScreen;

/**
 * The phone launcher: a toolbar with the title, search, refresh and share, the bottom navigation
 * (events, sports, categories; see ContentAdapter.onMenuItemSelected) and one fragment container
 * per screen. Each tab's fragment is created the first time the tab is shown and kept after.
 */
public class MainActivity extends AppCompatActivity {

    public static int state = 0;

    public LiveScoreConfig appConfig;
    public String shareSubject;
    public String defaultTitle;

    public MainToolbarBinding toolbarBinding;
    public MainContentBinding containerBinding;
    public BottomNavigationView bottomNavigation;
    public MainSelectionCallback navigationListener;

    public MenuItem searchMenuItem;
    public MenuItem shareMenuItem;
    public MenuItem refreshMenuItem;

    public EventsFragment eventsFragment;
    public CategoriesFragment categoriesFragment;
    public CategoriesFragment sportsFragment;
    /**
     * The screen on show; the refresh action reloads it and the search filters it.
     */
    public ListScreen currentFragment;

    public boolean liveVisible;
    public boolean sportsVisible;
    /**
     * True while a search text filters the screen on show.
     */
    public boolean searchVisible;

    /**
     * The categories tab's channels screen: set by MainSelectionCallback when a category is
     * picked. subcategoryOpen stays true until back closes it, showingSubcategory while it is on
     * show.
     */
    public ChannelsScreen subcategoryFragment;
    public boolean subcategoryOpen;
    public boolean showingSubcategory;
    public String subcategoryTitle;
    /**
     * Number of categories the last categories load gave.
     */
    public int categoryCount;

    /**
     * The sports tab's channels screen, the same way as the subcategory fields.
     */
    public ChannelsScreen secondSelection;
    public boolean secondSelectionMade;
    public boolean secondDetailShown;
    public String secondSelectionTitle;

    public AdManagerLoader adManagerLoader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(LayoutRes.activity_main, null, false);
        toolbarBinding = MainToolbarBinding.bind(Views.require(root, IdRes.main_toolbar_layout));
        containerBinding = MainContentBinding.bind(root);
        bottomNavigation = Views.require(root, IdRes.bottom_navigation);
        setContentView(root);
        setSupportActionBar(toolbarBinding.toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The "appDetail" config the splash passes, else the config's defaults.
        Intent intent = getIntent();
        if (Build.VERSION.SDK_INT > 33) {
            appConfig = (LiveScoreConfig) IntentCompatHelper.getAppDetail(intent);
        } else {
            appConfig = intent.getParcelableExtra("appDetail");
        }
        boolean configured = appConfig != null;
        if (appConfig == null) {
            appConfig = new LiveScoreConfig();
        }
        shareSubject = getString(StringRes.app_name);
        defaultTitle = getString(StringRes.live_events);

        // The view has no getter for its listener, so the listener is kept as its tag too.
        navigationListener = new MainSelectionCallback(this, 0);
        bottomNavigation.setOnItemSelectedListener(navigationListener);
        bottomNavigation.setTag(navigationListener);
        toolbarBinding.title.setText(defaultTitle);
        // The feeds need the API host that the TV splash saves. Without one, it is taken from
        // remote config the same way before the first screen loads.
        if (RequestHelpers.apiHost(this).equals(RequestHelpers.ERROR_HOST)) {
            RemoteConfig remoteConfig = ((RemoteConfigProvider) AppComponents.getInstance().get(RemoteConfigProvider.class)).get();
            remoteConfig.setDefaults(XmlRes.remote_config_defaults);
            remoteConfig.fetchAndActivate().addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    getSharedPreferences("DataPreferences", MODE_PRIVATE).edit()
                            .putString("api_host", remoteConfig.getString("api_host")).apply();
                }
                start(configured);
            });
        } else {
            start(configured);
        }

        adManagerLoader = AdManagerLoader.getInstance(this);
        adManagerLoader.initializeSdk(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adManagerLoader != null) {
            adManagerLoader.attachActivity(this);
        }
    }

    /**
     * Search collapses into the toolbar and hides share and refresh while it is open.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuRes.menu_buttons, menu);
        searchMenuItem = menu.findItem(IdRes.search);
        shareMenuItem = menu.findItem(IdRes.share);
        refreshMenuItem = menu.findItem(IdRes.refresh);
        shareMenuItem.setOnMenuItemClickListener(new MainMenuItemListener(this, 0));
        refreshMenuItem.setOnMenuItemClickListener(new MainMenuItemListener(this, 1));
        searchMenuItem.setOnActionExpandListener(new SearchCollapseListener(this, shareMenuItem, refreshMenuItem));
        SearchView searchView = (SearchView) searchMenuItem.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                applySearch(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                applySearch(newText);
                return true;
            }
        });
        return true;
    }

    /**
     * Filters the screen on show by the search text.
     */
    public void applySearch(String text) {
        searchVisible = !text.isEmpty();
        if (currentFragment instanceof EventsFragment) {
            ((EventsFragment) currentFragment).setQuery(text);
        } else if (currentFragment instanceof CategoriesFragment) {
            ((CategoriesFragment) currentFragment).setQuery(text);
        } else if (currentFragment instanceof ChannelsFragment) {
            ((ChannelsFragment) currentFragment).setQuery(text);
        }
    }

    /**
     * Opened without the splash's app config, the home loads app.txt first for its ad settings and
     * share text, and starts the ads with them.
     */
    private void start(boolean configured) {
        if (configured) {
            showDefault();
            return;
        }
        TextLoader.load(RequestHelpers.apiHost(this).concat("app.txt"), false, null, null, (result, success) -> {
            if (success) {
                try {
                    appConfig = SplashCallback.readAppConfig(this, result);
                    adManagerLoader.initializeSdk(this);
                } catch (JSONException e) {
                    // A config that does not parse leaves the defaults and the ads off.
                }
            }
            showDefault();
        });
    }

    /**
     * The events tab. The fragment is created and committed on the first call only.
     */
    public void showDefault() {
        if (eventsFragment == null) {
            eventsFragment = new EventsFragment();
            getSupportFragmentManager().beginTransaction().add(IdRes.events_fragment_container, eventsFragment).commit();
        }
        liveVisible = true;
        sportsVisible = false;
        searchVisible = false;
        currentFragment = eventsFragment;
        containerBinding.primaryContainer.setVisibility(View.VISIBLE);
        containerBinding.secondaryContainer.setVisibility(View.GONE);
        containerBinding.tertiaryContainer.setVisibility(View.GONE);
        containerBinding.quaternaryContainer.setVisibility(View.GONE);
        containerBinding.categoriesContainer.setVisibility(View.GONE);
        containerBinding.subcategoryContainer.setVisibility(View.GONE);
    }

    /**
     * The sports tab: the sports grid, or the channels of the sport picked there with its title.
     * The fragment is created on the first call, like the categories one.
     */
    public void showSports() {
        if (sportsFragment == null) {
            CategoriesViewModel viewModel = new ViewModelProvider(this).get(CategoriesViewModel.class);
            viewModel.initialized = true;
            viewModel.listener = new MainSelectionCallback(this, 1);
            sportsFragment = new CategoriesFragment();
            getSupportFragmentManager().beginTransaction().add(IdRes.sports_fragment_container, sportsFragment).commit();
        }
        sportsVisible = true;
        liveVisible = false;
        searchVisible = false;
        containerBinding.primaryContainer.setVisibility(View.GONE);
        containerBinding.quaternaryContainer.setVisibility(View.GONE);
        containerBinding.categoriesContainer.setVisibility(View.GONE);
        containerBinding.subcategoryContainer.setVisibility(View.GONE);
        if (secondSelectionMade) {
            secondDetailShown = true;
            currentFragment = secondSelection;
            toolbarBinding.title.setText(secondSelectionTitle);
            containerBinding.secondaryContainer.setVisibility(View.GONE);
            containerBinding.tertiaryContainer.setVisibility(View.VISIBLE);
        } else {
            secondDetailShown = false;
            currentFragment = sportsFragment;
            containerBinding.secondaryContainer.setVisibility(View.VISIBLE);
            containerBinding.tertiaryContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Back closes an open channels screen, then returns to the events tab, and finishes from there.
     */
    @Override
    public void onBackPressed() {
        if (showingSubcategory) {
            subcategoryOpen = false;
            showingSubcategory = false;
            currentFragment = categoriesFragment;
            toolbarBinding.title.setText("Categories");
            containerBinding.categoriesContainer.setVisibility(View.VISIBLE);
            containerBinding.subcategoryContainer.setVisibility(View.GONE);
        } else if (secondDetailShown) {
            secondSelectionMade = false;
            secondDetailShown = false;
            currentFragment = sportsFragment;
            toolbarBinding.title.setText("Sports");
            containerBinding.secondaryContainer.setVisibility(View.VISIBLE);
            containerBinding.tertiaryContainer.setVisibility(View.GONE);
        } else if (!liveVisible) {
            bottomNavigation.setSelectedItemId(IdRes.navigation_events);
        } else {
            super.onBackPressed();
        }
    }
}
