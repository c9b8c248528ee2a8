/*
 * Opens PlayerActivity under Robolectric the way the links screen does, with a StreamSource and a
 * title in the intent, and checks its player controls, error recovery, ad pause handling and touch
 * gestures. open() builds and sets up the activity and runs the main looper. Tests then read the
 * activity's fields directly after each click or touch event. Only the first test serves a real
 * file through PhoneBackend and waits for playback; the others start no backend and only need a
 * player to exist. drag() feeds a down, two moves and an up to the activity's gesture listener and
 * returns the level text shown before release.
 */
package com.daltenex.cricket.update.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.ui.util.ContentAdapter;

import sports.feed.StreamSource;

/**
 * The phone player as the links screen opens it: its controls and its gestures.
 */
@RunWith(RobolectricTestRunner.class)
public class PhonePlayerTest {

    /**
     * Sends the same extras the links screen does: the StreamSource under "links_model" and the
     * title under "title". setup() takes the activity through create, start and resume. Idling the
     * main looper afterwards runs work the activity posted, so the player and bindings are ready
     * when the test reads them.
     */
    private static PlayerActivity open(String link) {
        StreamSource source = new StreamSource();
        source.name = "Link 1";
        source.link = link;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra("links_model", source)
                .putExtra("title", "Match");
        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    @Test
    public void theStandInStreamPlaysAndTheControlsActOnIt() throws Exception {
        try (PhoneBackend backend = new PhoneBackend(RuntimeEnvironment.getApplication())) {
            // The link carries request headers after a '|', as key=value pairs joined by '&'. The
            // asserts below expect the activity to split them off and leave the bare URL in
            // streamUrl.
            PlayerActivity activity = open(backend.host + "streams/silence.wav|User-Agent=TestAgent&Referer=http://127.0.0.1/");
            assertEquals(backend.host + "streams/silence.wav", activity.streamUrl);
            assertEquals("TestAgent", activity.streamUserAgent);
            assertEquals("http://127.0.0.1/", activity.streamReferer);
            assertEquals("Match", activity.binding.title.getText().toString());
            // Polls until the player is READY or ENDED. ENDED also counts because the file can
            // play through before a poll sees READY.
            PhoneBackend.waitFor(() -> activity.player.getPlaybackState() == Player.STATE_READY
                    || activity.player.getPlaybackState() == Player.STATE_ENDED);
            assertTrue(activity.player.getPlayWhenReady());
            assertControlsAct(activity);
        }
    }

    /**
     * Runs the controls in a fixed order on a live player. The Back click goes last because it
     * finishes the activity.
     */
    private static void assertControlsAct(PlayerActivity activity) {
        // Pause and play each flip playWhenReady and swap which of the two buttons is visible.
        activity.binding.exoPause.performClick();
        assertFalse(activity.player.getPlayWhenReady());
        assertEquals(View.VISIBLE, activity.binding.exoPlay.getVisibility());
        assertEquals(View.GONE, activity.binding.exoPause.getVisibility());
        activity.binding.exoPlay.performClick();
        assertTrue(activity.player.getPlayWhenReady());

        // While locked, both control bars are hidden, but the lock button stays visible so it can
        // be pressed again to unlock.
        activity.binding.btnLockUnlock.performClick();
        assertTrue(activity.isLocked);
        assertEquals(View.GONE, activity.binding.bottomController.getVisibility());
        assertEquals(View.GONE, activity.binding.top.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.btnLockUnlock.getVisibility());
        activity.binding.btnLockUnlock.performClick();
        assertEquals(View.VISIBLE, activity.binding.bottomController.getVisibility());

        activity.binding.resizeMode.performClick();
        assertEquals(3, activity.playerView.getResizeMode());

        // Mute toggles the player's own volume between 0 and 1. The delta of 0 makes both checks
        // exact.
        activity.binding.btnMute.performClick();
        assertEquals(0f, activity.player.getVolume(), 0f);
        activity.binding.btnMute.performClick();
        assertEquals(1f, activity.player.getVolume(), 0f);

        activity.binding.fullscreen.performClick();
        assertFalse(activity.isImmersive);

        // The track dialog is shown and dismissed through fragment transactions, which commit on
        // the main looper. Without the idles, isAdded() and the cleared trackSelectionDialog field
        // would not yet reflect the clicks.
        activity.binding.btnSettings.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.trackSelectionDialog.isAdded());
        activity.trackSelectionDialog.dismiss();
        ShadowLooper.idleMainLooper();
        assertEquals(null, activity.trackSelectionDialog);

        activity.binding.btnBack.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void playAfterAnErrorBuildsANewPlayer() {
        // No backend is started here; the test only needs the activity to have built a player.
        PlayerActivity activity = open("http://127.0.0.1:9/live.mp4");
        ExoPlayer first = activity.player;
        // What PlayerEventListener does on a playback error.
        activity.playbackFailed = true;
        // With playbackFailed set, a play click must replace the player instead of resuming it,
        // clear the flag and keep the same stream URL for the new player.
        activity.binding.exoPlay.performClick();
        assertNotSame(first, activity.player);
        assertFalse(activity.playbackFailed);
        assertEquals("http://127.0.0.1:9/live.mp4", activity.streamUrl);
    }

    @Test
    public void muteWithoutAPlayerDoesNothing() {
        // Opened without a link, the screen makes no player.
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class).setup().get();
        // With no player, the mute click must leave isMuted unset rather than toggling it.
        activity.binding.btnMute.performClick();
        assertFalse(activity.isMuted);
    }

    @Test
    public void anAdPausesPlaybackAndItsCloseResumesUnlessTheUserPaused() {
        PlayerActivity activity = open("http://127.0.0.1:9/live.mp4");
        // The listener an interstitial reports to while this screen is on show.
        ContentAdapter adListener = new ContentAdapter(activity, 25);
        // onPause from the ad listener marks adShowing and pauses playback; onAdClosed resumes it.
        adListener.onPause();
        assertTrue(activity.adShowing);
        assertFalse(activity.player.getPlayWhenReady());
        adListener.onAdClosed();
        assertTrue(activity.player.getPlayWhenReady());

        // After the user pauses, a full ad cycle must not resume playback, so closing the ad has
        // to respect the user's own pause.
        activity.binding.exoPause.performClick();
        adListener.onPause();
        adListener.onAdClosed();
        assertFalse(activity.player.getPlayWhenReady());
    }

    @Test
    public void verticalDragsSetBrightnessOnTheLeftAndVolumeOnTheRight() {
        PlayerActivity activity = open("http://127.0.0.1:9/live.mp4");
        View playerView = activity.playerView;
        int width = playerView.getRight();
        int height = playerView.getBottom();
        assertTrue(width > 0 && height > 0);
        // The window brightness before the drag is the base the expected value is computed from.
        float before = activity.getWindow().getAttributes().screenBrightness;

        // A quarter of the height upwards is half of the half-height scale: +0.5.
        String shown = drag(activity, width / 4f, height / 2f, height / 4f);
        float after = activity.getWindow().getAttributes().screenBrightness;
        // Worked example: from 0.3 the drag should give 0.8, shown as "80%". From 0.7 it is capped
        // at 1.0 and shown as "100%".
        assertEquals(Math.min(1f, before + 0.5f), after, 0.02f);
        assertEquals((int) (after * 100) + "%", shown);

        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Music volume starts at 0, so the expected level depends only on the drag. The same
        // quarter-height move on the right half should reach half of the maximum. For example, a
        // max of 15 gives (int) 7.5 = 7 and the card text 7 * 100 / 15 = "46%".
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        shown = drag(activity, width * 3 / 4f, height / 2f, height / 4f);
        int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        assertEquals((int) (max * 0.5), volume);
        assertEquals(volume * 100 / max + "%", shown);
        // Releasing hides the level card.
        assertEquals(View.GONE, activity.binding.swipeIndicatorCardView.getVisibility());
    }

    @Test
    public void aCancelledDragHidesTheLevelAndTheNextOneIsSortedAfresh() {
        PlayerActivity activity = open("http://127.0.0.1:9/live.mp4");
        View view = activity.playerView;
        float x = view.getRight() / 4f;
        float y = view.getBottom() / 2f;
        long down = SystemClock.uptimeMillis();
        // A down and one move on the left quarter make the card appear. No up follows; a cancel
        // ends the gesture instead.
        activity.gestureListener.onTouch(view, MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.gestureListener.onTouch(view, MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_MOVE, x, y - 100, 0));
        assertEquals(View.VISIBLE, activity.binding.swipeIndicatorCardView.getVisibility());
        // A parent takes the gesture over.
        activity.gestureListener.onTouch(view, MotionEvent.obtain(down, down + 40, MotionEvent.ACTION_CANCEL, x, y - 100, 0));
        assertEquals(View.GONE, activity.binding.swipeIndicatorCardView.getVisibility());
        // After the cancel, the gesture mode must be back at 1, so the next drag is sorted from
        // the start rather than carried on as this one.
        assertEquals(1, activity.gestureListener.gestureState.gestureMode);
    }

    /**
     * Presses at (x, y), moves up by dy, checks the level card while the finger is down and gives
     * the level it showed.
     */
    private static String drag(PlayerActivity activity, float x, float y, float dy) {
        // All events share one down time and step by 20 ms. The level is read before ACTION_UP
        // because releasing hides the card.
        long down = SystemClock.uptimeMillis();
        View view = activity.playerView;
        activity.gestureListener.onTouch(view, MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.gestureListener.onTouch(view, MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_MOVE, x, y - dy / 2, 0));
        activity.gestureListener.onTouch(view, MotionEvent.obtain(down, down + 40, MotionEvent.ACTION_MOVE, x, y - dy, 0));
        assertEquals(View.VISIBLE, activity.binding.swipeIndicatorCardView.getVisibility());
        String shown = activity.binding.swipeTextView.getText().toString();
        activity.gestureListener.onTouch(view, MotionEvent.obtain(down, down + 60, MotionEvent.ACTION_UP, x, y - dy, 0));
        return shown;
    }
}
