/*
 * Drives the TV home screen through its top bar, search field and Back handling; the screen is
 * built in landscape with a LiveScoreConfig extra and a local backend. setUp starts the backend
 * first, so its address is already saved when the activity is set up, and tearDown stops it. key()
 * sends a key's down and up through dispatchKeyEvent and then idles the main looper, so posted
 * focus and fragment changes apply before the next assert. Tests read currentFragment, focusedView
 * and container visibility straight from the activity.
 */
package com.daltenex.cricket.update.live.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import sports.feed.LiveScoreConfig;

/**
 * The TV home: top-bar switching by click and by D-pad, search, and the Back chain.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class TvActivityTest {
    private TvBackend backend;
    private ActivityController<TvActivity> controller;
    private TvActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = new TvBackend(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TvActivity.class)
                .putExtra("appDetail", new LiveScoreConfig());
        controller = Robolectric.buildActivity(TvActivity.class, intent).setup();
        activity = controller.get();
        ShadowLooper.idleMainLooper();
    }

    @After
    public void tearDown() {
        backend.close();
    }

    private void key(int keyCode) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        ShadowLooper.idleMainLooper();
    }

    /**
     * Clicking a top-bar button shows one container and hides the others. Back then unwinds in
     * steps: first the open search field, then the current fragment back to Events, and only then
     * the activity itself.
     */
    @Test
    public void topBarSwitchesFragmentsAndBackStepsToEventsThenFinishes() {
        assertSame(activity.eventsFragment, activity.currentFragment);
        assertEquals(View.VISIBLE, activity.binding.eventsContainer.getVisibility());

        activity.controls.h.performClick();
        ShadowLooper.idleMainLooper();
        assertSame(activity.sportsFragment, activity.currentFragment);
        assertEquals(View.VISIBLE, activity.binding.sportsContainer.getVisibility());
        assertEquals(View.GONE, activity.binding.eventsContainer.getVisibility());

        // D-pad: Right from Sports highlights Categories, Enter clicks it.
        key(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertSame(activity.controls.c, activity.focusedView);
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertSame(activity.categoriesFragment, activity.currentFragment);
        assertEquals(View.VISIBLE, activity.binding.categoriesContainer.getVisibility());

        // Search opens the field; Back first closes it, then returns to Events with its button lit.
        activity.controls.f.performClick();
        assertEquals(View.VISIBLE, ((View) activity.controls.g).getVisibility());
        key(KeyEvent.KEYCODE_BACK);
        assertEquals(View.GONE, ((View) activity.controls.g).getVisibility());
        assertSame(activity.categoriesFragment, activity.currentFragment);
        key(KeyEvent.KEYCODE_BACK);
        assertSame(activity.eventsFragment, activity.currentFragment);
        assertSame(activity.controls.d, activity.focusedView);
        assertFalse(activity.isFinishing());
        // With Events showing and no search field open, Back has nothing left to close and
        // finishes the activity.
        key(KeyEvent.KEYCODE_BACK);
        assertTrue(activity.isFinishing());
    }

    /**
     * Left from the starting highlight must reach controls.f, and Right from there must come back
     * to controls.d. So movement wraps around instead of stopping at an end of the bar.
     */
    @Test
    public void leftWrapsAroundTheTopBar() {
        key(KeyEvent.KEYCODE_DPAD_LEFT);
        assertSame(activity.controls.f, activity.focusedView);
        key(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertSame(activity.controls.d, activity.focusedView);
    }
}
