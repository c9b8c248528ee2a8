/*
 * Runs the TV home screen: a row of top controls above one visible tab out of events, categories
 * and sports, each a fragment created on first use. dispatchKeyEvent splits D-pad input by
 * focusOnList. While it is true, Left and Right walk focusViews with wraparound and Enter clicks
 * the highlighted control. After Down, keys go to currentFragment through handleKeyEvent. The show
 * methods keep the three showing flags, currentFragment and container visibility in step.
 * handleBack unwinds channel grids, then search, then tabs, before it finishes. onCreate must bind
 * views, read appConfig and call showEvents before any key or Back arrives.
 */
package com.daltenex.cricket.update.live.tv;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import app.bindings.ActivityTvBinding;

import app.compat.IntentCompatHelper;

import app.tvevents.BaseTvFragment;
import app.tvevents.CategoryFragment;
import app.tvevents.ChannelFragment;
import app.tvevents.TvEventsFragment;

import app.tvui.EditorActionListener;
import app.tvui.TvActivityHolder;
import app.tvui.TvClickListener;
import app.tvui.TvTextWatcher;

import app.player.DrawableRes;
import app.player.IdRes;
import app.player.LayoutRes;

import app.util.ActivityInit;
import app.util.ViewFinder;

import viewmodel.CategoryViewModel;
import viewmodel.EventsViewModel;

import com.velvovik.adapters.exchange.rendering.mraid.methods.j;
import com.google.android.material.button.MaterialButton;
import com.daltenex.cricket.update.live.app.ProApplication;

import ads.loader.AdManagerLoader;

import java.util.ArrayList;

import sports.feed.LiveScoreConfig;

public class TvActivity extends FragmentActivity {

    public static final int INITIAL_STATE = 0;

    /**
     * Each show method sets exactly one of these three flags to true. handleBack reads
     * showingEvents to decide between returning to events and finishing.
     */
    public boolean showingEvents;
    public boolean showingSports;
    public boolean showingCategories;
    /**
     * While true, handleBack offers Back to categoryChannelsFragment first. Once that fragment
     * declines, this flag is cleared and the categories tab is shown again.
     */
    public boolean categoriesPending;
    /**
     * Same role as categoriesPending, but for sportChannelsFragment and the sports tab. It is
     * checked only when categoriesPending is false.
     */
    public boolean sportsPending;
    public CategoryFragment categoriesFragment;
    public CategoryFragment sportsFragment;
    public TvEventsFragment eventsFragment;
    public ChannelFragment categoryChannelsFragment;
    public ChannelFragment sportChannelsFragment;
    /**
     * Receives keys from handleKeyEvent. It is null until onCreate calls showEvents, and each show
     * method then points it at the visible tab.
     */
    public BaseTvFragment currentFragment;
    /**
     * The top-row view that currently carries the tv_button_bg highlight. updateFocusHighlight
     * clears it before it moves on.
     */
    public View focusedView;
    /**
     * Filled once in onCreate with five views, in D-pad order controls.d, h, c, e, f. focusIndex
     * indexes into it.
     */
    public ArrayList focusViews;
    public int focusIndex = 0;
    /**
     * True while the D-pad moves across the top row. Down sets it false, which hands the following
     * keys to the fragment.
     */
    public boolean focusOnList = true;
    public ActivityTvBinding binding;
    /**
     * Holds the top-bar views bound in onCreate. Their casts to LinearLayout, MaterialButton,
     * ImageButton and EditText match the constructor order used there.
     */
    public j controls;

    /**
     * Read for currentPlayback in handleBack, which switches Back to reopening the player.
     */
    public ProApplication app;
    public LiveScoreConfig appConfig;

    /**
     * Kept in a field so onResume can attach this activity every time it resumes.
     */
    public AdManagerLoader adManagerLoader;


    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        int action = event.getAction();
        // Only key-down and key-up get special handling here. Every other action, and any key not
        // matched below, reaches super.dispatchKeyEvent.
        if (action == KeyEvent.ACTION_DOWN) {
            // With focus inside the fragment, every key-down except Up goes straight to
            // handleKeyEvent.
            if (!focusOnList) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    // Up moves focus back to the top row only when the fragment is not near its
                    // end and the LinearLayout in controls.b is visible. In both cases the
                    // fragment still receives the key, and the event counts as consumed.
                    if (!currentFragment.isNearEnd && ((LinearLayout) controls.b).getVisibility() == View.VISIBLE) {
                        focusOnList = true;
                        updateFocusHighlight();
                    }
                    handleKeyEvent(action, event, keyCode);
                    return true;
                }
                return handleKeyEvent(action, event, keyCode);
            }
            // Handle navigation when focus is on top controls
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) { // Right navigation
                // With five focus views, Right at index 4 becomes 5, which wraps to 0.
                focusIndex++;
                if (focusIndex >= focusViews.size()) {
                    focusIndex = 0;
                }
                updateFocusHighlight();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) { // Left navigation
                // Left at index 0 becomes -1, which wraps to size - 1, so 4 with five views.
                focusIndex--;
                if (focusIndex < 0) {
                    focusIndex = focusViews.size() - 1;
                }
                updateFocusHighlight();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) { // Down to list
                // The fragment gets the key once: handleKeyEvent already falls back to
                // super.dispatchKeyEvent when the fragment does not consume it.
                focusedView.setBackgroundColor(Color.TRANSPARENT);
                // Cleared before delegating, so the Down key itself already reaches the fragment
                // as a list key.
                focusOnList = false;
                return handleKeyEvent(action, event, keyCode);
            }
        } else if (action == KeyEvent.ACTION_UP) {
            // Back and Escape are handled on key-up only. The key-down half was passed on by the
            // branches above.
            if (keyCode == KeyEvent.KEYCODE_ESCAPE || keyCode == KeyEvent.KEYCODE_BACK) {
                handleBack();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
                // On the top row, Enter or Center clicks the highlighted view, which runs its
                // TvClickListener. Inside the list, the fragment decides.
                if (focusOnList) {
                    focusedView.callOnClick();
                    return true;
                }
                return handleKeyEvent(action, event, keyCode);
            }
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * Offers the key to currentFragment first. The framework's normal dispatch runs only when
     * onKeyEvent returns false. currentFragment must be non-null, which showEvents in onCreate
     * ensures.
     */
    public final boolean handleKeyEvent(int action, KeyEvent event, int keyCode) {
        // Delegate event handling to the current fragment
        if (currentFragment.onKeyEvent(action, keyCode)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Back works through a priority chain, and exactly one branch runs per call: channel grid of
     * categories, channel grid of sports, open search field, return to events, finish.
     */
    public final void handleBack() {
        // While a playback is recorded on the application, Back reopens TvPlayerActivity and
        // changes no tab state.
        if (app.currentPlayback == null) {
            // An open channel grid of either tab takes Back first, and that ends the call.
            if (categoriesPending) {
                // The flag is cleared and the categories tab returns only when the channel
                // fragment reports it did not consume Back itself.
                if (!categoryChannelsFragment.handleBackPress()) {
                    categoriesPending = false;
                    showCategories();
                }
            } else if (sportsPending) {
                if (!sportChannelsFragment.handleBackPress()) {
                    sportsPending = false;
                    showSports();
                }
            } else if (((EditText) controls.g).getVisibility() == View.VISIBLE) {
                ((EditText) controls.g).setText("");
                // Closing search clears the text, hides both controls.a and the EditText, drops
                // its focus and hides the soft keyboard. It does this instead of changing tabs.
                controls.a.setVisibility(View.GONE);
                ((EditText) controls.g).setVisibility(View.GONE);
                ((EditText) controls.g).clearFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(((EditText) controls.g).getWindowToken(), 0);
            } else if (!showingEvents) {
                // From categories or sports, Back moves the highlight to the top row and reopens
                // events. Only a Back pressed while events already show finishes the activity.
                focusOnList = true;
                showEvents();
                // Set after showEvents so the highlight lands on the Events button, the first
                // entry of focusViews.
                focusIndex = 0;
                updateFocusHighlight();
            } else {
                this.finish();
            }
        } else {
            // TvPlayerActivity is started on top of this activity, which stays alive.
            startActivity(new Intent(this, TvPlayerActivity.class));
        }
    }


    /**
     * Moves the highlight. The old focusedView is reset to transparent_bg, then focusViews at
     * focusIndex is painted with tv_button_bg. focusIndex must already be in range, and
     * focusedView must be non-null; onCreate sets it to the first entry.
     */
    public final void updateFocusHighlight() {
        focusedView.setBackgroundResource(DrawableRes.transparent_bg);
        focusedView = (View) focusViews.get(focusIndex);
        focusedView.setBackgroundResource(DrawableRes.tv_button_bg);
    }

    /**
     * Shows the categories tab. Its fragment is created and added only on the first call, and
     * later calls just switch flags and visibility.
     */
    public final void showCategories() {
        if (categoriesFragment == null) {
            // ViewModelProvider(this) returns the one CategoryViewModel kept for this activity,
            // the same instance showSports uses. Its fields are therefore written just before the
            // fragment is created: false and holder code 0 here, true and 1 in showSports.
            CategoryViewModel model = new ViewModelProvider(this).get(CategoryViewModel.class);
            model.showSports = false;
            model.tvState = new TvActivityHolder(this, 0);
            categoriesFragment = new CategoryFragment();
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            supportFragmentManager.getClass();
            FragmentTransaction backStackRecord = supportFragmentManager.beginTransaction();
            backStackRecord.add(IdRes.categories_fragment_container, categoriesFragment);
            // commit schedules the add rather than running it at once. The visibility changes
            // below are applied right away regardless.
            backStackRecord.commit();
        }
        showingCategories = true;
        showingEvents = false;
        showingSports = false;
        // currentFragment follows the visible tab so that keys sent through handleKeyEvent reach
        // it.
        currentFragment = categoriesFragment;
        app.getClass();
        ((FragmentContainerView) binding.eventsContainer).setVisibility(View.GONE);
        ((FragmentContainerView) binding.channelsContainer).setVisibility(View.GONE);
        ((FragmentContainerView) binding.sportsContainer).setVisibility(View.GONE);
        ((FragmentContainerView) binding.categoriesContainer).setVisibility(View.VISIBLE);
        ((LinearLayout) controls.b).setVisibility(View.VISIBLE);
    }

    /**
     * The first call reads appConfig, so appConfig must already be set. onCreate assigns it just
     * before calling this.
     */
    public final void showEvents() {
        // Title and subtitle are copied from appConfig into the EventsViewModel only when the
        // fragment is first created. Later calls reuse the fragment and leave the model untouched.
        if (eventsFragment == null) {
            EventsViewModel model = new ViewModelProvider(this).get(EventsViewModel.class);
            model.title = appConfig.placeholderText;
            model.subtitle = appConfig.note;
            eventsFragment = new TvEventsFragment();
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            supportFragmentManager.getClass();
            FragmentTransaction backStackRecord = supportFragmentManager.beginTransaction();
            backStackRecord.add(IdRes.events_fragment_container, eventsFragment);
            backStackRecord.commit();
        }
        showingEvents = true;
        showingSports = false;
        showingCategories = false;
        // Switching back to events makes the existing events fragment the key target again.
        currentFragment = eventsFragment;
        app.getClass();
        ((FragmentContainerView) binding.eventsContainer).setVisibility(View.VISIBLE);
        ((FragmentContainerView) binding.categoriesContainer).setVisibility(View.GONE);
        ((FragmentContainerView) binding.channelsContainer).setVisibility(View.GONE);
        ((FragmentContainerView) binding.sportsContainer).setVisibility(View.GONE);
        ((LinearLayout) controls.b).setVisibility(View.VISIBLE);
    }

    public final void showSports() {
        if (sportsFragment == null) {
            CategoryViewModel model = new ViewModelProvider(this).get(CategoryViewModel.class);
            // This writes to the same activity-scoped CategoryViewModel that showCategories
            // configures, with true and holder code 1 before the sports fragment is created.
            model.showSports = true;
            model.tvState = new TvActivityHolder(this, 1);
            sportsFragment = new CategoryFragment();
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            supportFragmentManager.getClass();
            FragmentTransaction backStackRecord = supportFragmentManager.beginTransaction();
            backStackRecord.add(IdRes.sports_fragment_container, sportsFragment);
            backStackRecord.commit();
        }
        showingSports = true;
        showingEvents = false;
        showingCategories = false;
        currentFragment = sportsFragment;
        ((FragmentContainerView) binding.channelsContainer).setVisibility(View.GONE);
        ((FragmentContainerView) binding.eventsContainer).setVisibility(View.GONE);
        ((FragmentContainerView) binding.categoriesContainer).setVisibility(View.GONE);
        ((FragmentContainerView) binding.sportsContainer).setVisibility(View.VISIBLE);
        ((LinearLayout) controls.b).setVisibility(View.VISIBLE);
    }

    @Override
    public final void onBackPressed() {
        // The system Back callback shares the key-up Back path, so both run the same priority
        // chain.
        handleBack();
    }

    /**
     * Binds the layout by hand, with every required child looked up in turn. It then wires the top
     * controls, reads appConfig from the intent, shows the events tab, builds focusViews and
     * starts the ad SDK. Any missing view throws with that view's resource name.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ActivityInit.prepare();
        super.onCreate(savedInstanceState);
        app = (ProApplication) getApplication();
        LayoutInflater layoutInflater = getLayoutInflater();
        int layoutId = LayoutRes.activity_tv;
        // Inflated without a parent. It becomes the content view only after every required child
        // has been found.
        View inflate = layoutInflater.inflate(layoutId, null, false);
        // Each lookup stores its ID in missingId first, so when one returns null the throw at the
        // end of the chain names exactly that view.
        int missingId = IdRes.categories_fragment_container;
        FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewFinder.findChildView(missingId, inflate);
        if (fragmentContainerView != null) {
            missingId = IdRes.channels_fragment_container;
            FragmentContainerView fragmentContainerView2 = (FragmentContainerView) ViewFinder.findChildView(missingId, inflate);
            if (fragmentContainerView2 != null) {
                missingId = IdRes.events_fragment_container;
                FragmentContainerView fragmentContainerView3 = (FragmentContainerView) ViewFinder.findChildView(missingId, inflate);
                if (fragmentContainerView3 != null) {
                    missingId = IdRes.fav_fragment_container;
                    FragmentContainerView fragmentContainerView4 = (FragmentContainerView) ViewFinder.findChildView(missingId, inflate);
                    if (fragmentContainerView4 != null) {
                        missingId = IdRes.sports_fragment_container;
                        FragmentContainerView fragmentContainerView5 = (FragmentContainerView) ViewFinder.findChildView(missingId, inflate);
                        if (fragmentContainerView5 != null) {
                            missingId = IdRes.top_binding;
                            View topView = ViewFinder.findChildView(missingId, inflate);
                            if (topView != null) {
                                // Children of the top bar are searched inside topView and tracked
                                // in missingTopId, so a missing one is reported by the inner throw
                                // and not the outer one.
                                int missingTopId = IdRes.cats_btn;
                                MaterialButton materialButton = (MaterialButton) ViewFinder.findChildView(missingTopId, topView);
                                if (materialButton != null) {
                                    missingTopId = IdRes.events_btn;
                                    MaterialButton materialButton2 = (MaterialButton) ViewFinder.findChildView(missingTopId, topView);
                                    if (materialButton2 != null) {
                                        missingTopId = IdRes.refresh_btn;
                                        ImageButton imageButton = (ImageButton) ViewFinder.findChildView(missingTopId, topView);
                                        if (imageButton != null) {
                                            missingTopId = IdRes.search_btn;
                                            ImageButton imageButton2 = (ImageButton) ViewFinder.findChildView(missingTopId, topView);
                                            if (imageButton2 != null) {
                                                missingTopId = IdRes.search_img;
                                                ImageView imageView = (ImageView) ViewFinder.findChildView(missingTopId, topView);
                                                if (imageView != null) {
                                                    missingTopId = IdRes.search_view;
                                                    EditText editText = (EditText) ViewFinder.findChildView(missingTopId, topView);
                                                    if (editText != null) {
                                                        missingTopId = IdRes.sports_btn;
                                                        MaterialButton materialButton3 = (MaterialButton) ViewFinder.findChildView(missingTopId, topView);
                                                        if (materialButton3 != null) {
                                                            missingTopId = IdRes.title_txt;
                                                            // title_txt must be present, but it is not kept in
                                                            // either binding.
                                                            if (((TextView) ViewFinder.findChildView(missingTopId, topView)) != null) {
                                                                j topBinding = new j((LinearLayout) topView, materialButton, materialButton2, imageButton, imageButton2, imageView, editText, materialButton3);
                                                                ActivityTvBinding tvBinding = new ActivityTvBinding((LinearLayout) inflate, fragmentContainerView, fragmentContainerView2, fragmentContainerView3, fragmentContainerView4, fragmentContainerView5, topBinding);
                                                                binding = tvBinding;
                                                                setContentView((LinearLayout) inflate);
                                                                controls = (j) tvBinding.topBinding;
                                                                ((MaterialButton) controls.d).setOnClickListener(new TvClickListener(this, 0));
                                                                ((MaterialButton) controls.h).setOnClickListener(new TvClickListener(this, 1));
                                                                ((MaterialButton) controls.c).setOnClickListener(new TvClickListener(this, 2));
                                                                ((ImageButton) controls.e).setOnClickListener(new TvClickListener(this, 3));
                                                                ((ImageButton) controls.f).setOnClickListener(new TvClickListener(this, 4));
                                                                Intent intent = getIntent();
                                                                // Above API 33 the extra is read through
                                                                // IntentCompatHelper. Older versions use
                                                                // getParcelableExtra with the same "appDetail" key
                                                                // that TvSplashActivity writes.
                                                                if (Build.VERSION.SDK_INT > 33) {
                                                                    appConfig = (LiveScoreConfig) IntentCompatHelper.getAppDetail(intent);
                                                                } else {
                                                                    appConfig = intent.getParcelableExtra("appDetail");
                                                                }
                                                                // No highlight is painted yet. focusedView is only
                                                                // assigned below, and the first updateFocusHighlight
                                                                // paints it.
                                                                showEvents();
                                                                // The order of the adds is the D-pad order, so Right
                                                                // walks d, h, c, e, f and then wraps to d.
                                                                focusViews = new ArrayList();
                                                                // The first entry also becomes the initial
                                                                // focusedView, which is index 0 and matches
                                                                // focusIndex.
                                                                focusViews.add(focusedView = (MaterialButton) controls.d);
                                                                focusViews.add((MaterialButton) controls.h);
                                                                focusViews.add((MaterialButton) controls.c);
                                                                focusViews.add((ImageButton) controls.e);
                                                                focusViews.add((ImageButton) controls.f);
                                                                ((EditText) controls.g).addTextChangedListener(new TvTextWatcher(this, 0));
                                                                ((EditText) controls.g).setOnEditorActionListener(new EditorActionListener(this, 0));

                                                                app.getClass();
                                                                adManagerLoader = AdManagerLoader.getInstance(this);
                                                                adManagerLoader.initializeSdk(this);

                                                                return;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // Resolves the name through the top bar's resources, using the ID
                                // that was last looked up inside it.
                                String resourceName = topView.getResources().getResourceName(missingTopId);
                                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                            }
                        }
                    }
                }
            }
        }
        // Reached when one of the containers or topView itself is missing. missingId holds the
        // failing ID.
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // onResume runs after onCreate has completed, so adManagerLoader has already been assigned
        // by then.
        adManagerLoader.attachActivity(this);
    }
}
