/*
 * Tests TvPlayerActivity and the link resolver it shares. Streams and API answers come from the
 * host that TextLoader.apiUrl returns for an empty path. The player tests open the activity with a
 * StreamSource under "links_model" and a title, wait on Media3 player states or on fields such as
 * streamUrl and playbackFailed, then click controls or dispatch D-pad keys. The resolver tests
 * call TvPlayerActivity.resolveLink, MediaHelper.resolvePlayerSource and MediaUrlWebViewClient
 * directly and capture the URL and headers passed to the callback. ProApplication.currentPlayback
 * connects the activity's runs: it holds a Bundle while playing, is cleared on destroy, and is
 * read back when the activity starts without extras.
 */
package com.daltenex.cricket.update.live.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;
import androidx.media3.common.DrmInitData;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.dash.manifest.DashManifest;
import androidx.media3.exoplayer.hls.HlsManifest;

import com.daltenex.cricket.update.live.app.ProApplication;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import ads.web.MediaUrlWebViewClient;
import app.player.CustomDashManifestParser;
import sports.feed.StreamSource;

/**
 * The TV player: a link resolved through the backend stand-in and played by ExoPlayer, its
 * controls, the error state, and the link types of the resolver.
 */
@RunWith(RobolectricTestRunner.class)
public class TvPlayerTest {
    private TvBackend backend;
    private String host;

    @Before
    public void setUp() throws Exception {
        backend = new TvBackend(RuntimeEnvironment.getApplication());
        // Stream and API URLs below are this base with a relative path appended, such as host +
        // "streams/silence.wav".
        host = com.bumptech.glide.TextLoader.apiUrl(RuntimeEnvironment.getApplication(), "");
    }

    @After
    public void tearDown() {
        backend.close();
    }

    /**
     * In these tests the scheme picks how the link is resolved: 0 plays it as given, 1 appends a
     * token from tokenApi, 2 reads a player page, 4 substitutes a looked-up address, 5 reads an
     * encoded answer, and 6 asks a stream API.
     */
    private static StreamSource link(String link, String api, String tokenApi, int scheme) {
        StreamSource source = new StreamSource();
        source.name = "Link 1";
        source.link = link;
        source.apiUrl = api;
        source.tokenApiUrl = tokenApi;
        source.scheme = scheme;
        return source;
    }

    /**
     * Returns the controller, not the activity, so a test can drive the rest of the lifecycle
     * itself, as the first test does with pause, stop and destroy.
     */
    private static ActivityController<TvPlayerActivity> open(StreamSource source) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TvPlayerActivity.class)
                .putExtra("links_model", source)
                .putExtra("title", "Cricket One");
        return Robolectric.buildActivity(TvPlayerActivity.class, intent).setup();
    }

    @Test
    public void directLinkPlaysAndTheControlsAct() throws Exception {
        ActivityController<TvPlayerActivity> controller =
                open(link(host + "streams/silence.wav|User-Agent=TestAgent", null, null, 0));
        TvPlayerActivity activity = controller.get();
        assertEquals(host + "streams/silence.wav", activity.streamUrl);
        assertEquals("TestAgent", activity.streamOptions);
        assertEquals("Cricket One", activity.binding.title.getText().toString());
        // A one-element array lets the anonymous listener record a state change that a local
        // variable could not.
        boolean[] ready = new boolean[1];
        activity.player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                // The flag is OR-ed, so a later state change cannot clear a ready that was already
                // seen.
                ready[0] |= state == Player.STATE_READY;
            }
        });
        // Ended comes after ready: the two seconds of the sample may have played already.
        TvBackend.waitFor(() -> ready[0] || activity.player.getPlaybackState() == Player.STATE_ENDED);
        assertEquals(View.GONE, activity.binding.loadingIndicator.getVisibility());
        // While the activity plays, it keeps its playback in the application as a Bundle.
        assertTrue(((ProApplication) activity.getApplication()).currentPlayback instanceof Bundle);

        activity.controls.pauseButton.performClick();
        assertFalse(activity.player.getPlayWhenReady());
        assertEquals(View.VISIBLE, activity.controls.playButton.getVisibility());
        // In the paused state the play button takes slot 4 of focusButtons, the play/pause slot
        // that D-pad focus starts on.
        assertEquals(activity.controls.playButton, activity.focusButtons.get(4));
        activity.controls.playButton.performClick();
        assertTrue(activity.player.getPlayWhenReady());

        // One resize click sets resize mode 3, which the D-pad test also reaches.
        activity.controls.resizeButton.performClick();
        assertEquals(3, activity.playerView.getResizeMode());
        // Mute sets the volume to 0, and a second click restores 1.
        activity.controls.muteButton.performClick();
        assertEquals(0f, activity.player.getVolume(), 0f);
        activity.controls.muteButton.performClick();
        assertEquals(1f, activity.player.getVolume(), 0f);

        activity.controls.backButton.performClick();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        // Destroying the activity sets currentPlayback back to null.
        assertNull(((ProApplication) activity.getApplication()).currentPlayback);
    }

    @Test
    public void hlsLinkPlaysThroughItsPlaylist() throws Exception {
        TvPlayerActivity activity = open(link(host + "streams/silence.m3u8", null, null, 0)).get();
        TvBackend.waitFor(() -> activity.player.getPlaybackState() == Player.STATE_READY
                || activity.player.getPlaybackState() == Player.STATE_ENDED);
        // A .m3u8 link is played as HLS, so the current manifest is an HlsManifest.
        assertTrue(activity.player.getCurrentManifest() instanceof HlsManifest);
    }

    @Test
    public void controlsHideByThemselvesAndTheDpadDrivesThem() {
        TvPlayerActivity activity = open(link(host + "streams/silence.wav", null, null, 0)).get();
        assertTrue(activity.controlsVisible);
        // Advancing the looper by CONTROLS_TIMEOUT_MS with no input is enough to hide the
        // controls.
        ShadowLooper.idleMainLooper(TvPlayerActivity.CONTROLS_TIMEOUT_MS, TimeUnit.MILLISECONDS);
        assertFalse(activity.controlsVisible);
        assertEquals(View.GONE, activity.binding.controller.getVisibility());

        // The first key only brings the controls back; the border starts on play/pause.
        press(activity, KeyEvent.KEYCODE_DPAD_LEFT);
        assertTrue(activity.controlsVisible);
        // The first key does not move focus. Each later left press lowers focusIndex by one, so
        // two presses go from 4 to 2, the resize button.
        assertEquals(4, activity.focusIndex);
        press(activity, KeyEvent.KEYCODE_DPAD_LEFT);
        press(activity, KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(activity.controls.resizeButton, activity.focusedButton);
        // DPAD_CENTER acts on the focused button like a click, giving the same resize mode 3.
        press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(3, activity.playerView.getResizeMode());
    }

    @Test
    public void muteWithoutAPlayerDoesNothing() {
        // Opened with nothing to play, the screen closes before it makes a player.
        ((ProApplication) RuntimeEnvironment.getApplication()).currentPlayback = null;
        // Only create runs here. No extras and no currentPlayback means nothing to play, so no
        // player is made.
        TvPlayerActivity activity = Robolectric.buildActivity(TvPlayerActivity.class).create().get();
        activity.controls.muteButton.performClick();
        // muted stays false when there is no player to mute.
        assertFalse(activity.muted);
    }

    @Test
    public void eachDashAdaptationSetKeepsItsOwnKeyId() throws Exception {
        // Two adaptation sets, video and audio, each carrying its own cenc default_KID. The parser
        // has to keep each key ID with its own set's formats.
        String mpd = "<MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" xmlns:cenc=\"urn:mpeg:cenc:2013\" type=\"static\""
                + " mediaPresentationDuration=\"PT2S\"><Period>"
                + adaptationSet("video/mp4", "11111111-1111-1111-1111-111111111111")
                + adaptationSet("audio/mp4", "22222222-2222-2222-2222-222222222222") + "</Period></MPD>";
        // The manifest is parsed from memory against a base URI, so this test makes no request.
        DashManifest manifest = new CustomDashManifestParser(null)
                .parse(Uri.parse(host + "a.mpd"), new ByteArrayInputStream(mpd.getBytes()));
        DrmInitData video = manifest.getPeriod(0).adaptationSets.get(0).representations.get(0).format.drmInitData;
        DrmInitData audio = manifest.getPeriod(0).adaptationSets.get(1).representations.get(0).format.drmInitData;
        // If both sets ended up with the same DRM data, the first scheme data bytes would be equal
        // and this would fail.
        assertFalse(Arrays.equals(video.get(0).data, audio.get(0).data));
    }

    /**
     * Builds one AdaptationSet with an mp4protection ContentProtection that carries the key ID,
     * and a single Representation whose id is the MIME type.
     */
    private static String adaptationSet(String mimeType, String keyId) {
        return "<AdaptationSet mimeType=\"" + mimeType + "\"><ContentProtection schemeIdUri=\"urn:mpeg:dash:mp4protection:2011\""
                + " value=\"cenc\" cenc:default_KID=\"" + keyId + "\"/><Representation id=\"" + mimeType + "\""
                + " bandwidth=\"1000\"><BaseURL>a.mp4</BaseURL></Representation></AdaptationSet>";
    }

    /**
     * Sends a down and then an up event through dispatchKeyEvent, as one press on a remote would.
     */
    private static void press(TvPlayerActivity activity, int keyCode) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    @Test
    public void apiLinkIsResolvedBeforeItPlays() throws Exception {
        TvPlayerActivity activity = open(link(host + "streams/silence.wav", host + "api/stream.json", null, 6)).get();
        // streamUrl stays null until the stream API has answered, so this wait covers the fetch.
        TvBackend.waitFor(() -> activity.streamUrl != null);
        // The URL the stream API answers with.
        assertEquals("http://127.0.0.1:8000/streams/silence.wav", activity.streamUrl);
        // Once the resolved URL is set, the player has been given media and has left the idle
        // state.
        assertTrue(activity.player.getPlaybackState() != Player.STATE_IDLE);
    }

    @Test
    public void unresolvableLinkShowsTheErrorStateAndPlayTriesAgain() throws Exception {
        TvPlayerActivity activity = open(link(host + "streams/silence.wav", host + "api/missing.json", null, 6)).get();
        // The API path does not exist, so resolving fails and playbackFailed becomes true with
        // streamUrl left null.
        TvBackend.waitFor(() -> activity.playbackFailed);
        assertNull(activity.streamUrl);
        assertEquals(View.VISIBLE, activity.controls.playButton.getVisibility());
        assertEquals(View.GONE, activity.controls.pauseButton.getVisibility());
        assertEquals(View.GONE, activity.binding.loadingIndicator.getVisibility());

        // Play in the failed state clears the failure, shows the loading indicator and resolves
        // again. The API is still missing, so it fails again.
        activity.controls.playButton.performClick();
        assertFalse(activity.playbackFailed);
        assertEquals(View.VISIBLE, activity.binding.loadingIndicator.getVisibility());
        TvBackend.waitFor(() -> activity.playbackFailed);
    }

    @Test
    public void reopenedWithoutExtrasResumesTheCurrentPlayback() {
        // The Bundle uses the same keys as the intent extras, "links_model" and "title", so a
        // start without extras reads it the same way.
        StreamSource source = link(host + "streams/silence.wav", null, null, 0);
        Bundle playback = new Bundle();
        playback.putParcelable("links_model", source);
        playback.putString("title", "Cricket One");
        ((ProApplication) RuntimeEnvironment.getApplication()).currentPlayback = playback;
        TvPlayerActivity activity = Robolectric.buildActivity(TvPlayerActivity.class).setup().get();
        assertEquals(host + "streams/silence.wav", activity.streamUrl);
        assertEquals("Cricket One", activity.binding.title.getText().toString());
    }

    // The link types of the resolver.

    private String[] resolve(StreamSource source) throws Exception {
        // resolveLink is given a FragmentActivity, so a plain one is built for it.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        String[] result = new String[2];
        TvPlayerActivity.resolveLink(activity, source, (url, headers) -> {
            result[0] = url;
            // result[1] is null only when headers is null. A map without Referer gives the string
            // "null", so the assertNull in the sp test shows that no map was passed.
            result[1] = headers == null ? null : String.valueOf(headers.get("Referer"));
        });
        // The callback can arrive after resolveLink returns, so the test waits for the URL to be
        // set.
        TvBackend.waitFor(() -> result[0] != null);
        return result;
    }

    @Test
    public void tokenLinkGetsTheTokenAppended() throws Exception {
        String[] result = resolve(link(host + "streams/silence.wav", null, host + "api/token.json", 1));
        // The token from the token API is appended as a token query parameter: "…/silence.wav"
        // becomes "…/silence.wav?token=sample-token".
        assertEquals(host + "streams/silence.wav?token=sample-token", result[0]);
    }

    @Test
    public void spLinkReadsTheEncodedAnswerWithItsInlineHeaders() throws Exception {
        String[] result = resolve(link(host + "streams/silence.wav", host + "api/stream-sp.txt", null, 5));
        // The decoded answer keeps its "|Referer=…" part inside the URL.
        assertEquals("http://127.0.0.1:8000/streams/silence.wav|Referer=http://127.0.0.1:8000/", result[0]);
        // Headers written in the URL replace the request's.
        assertNull(result[1]);
    }

    @Test
    public void htmlLinkTakesTheUrlOutOfThePlayerScript() throws Exception {
        String[] result = resolve(link(host + "streams/silence.wav", host + "api/player.html", null, 2));
        // The page at player.html has a script, and the stream URL is read out of it.
        assertEquals("http://127.0.0.1:8000/streams/silence.wav", result[0]);
    }

    @Test
    public void playerScriptWithoutPartsToJoinGivesTheErrorMarker() throws Exception {
        String[] result = new String[1];
        com.bumptech.glide.MediaHelper.resolvePlayerSource("player.load({source: streamSource()});"
                + " function streamSource(){ return \"" + host + "streams/silence.wav\"; }", (url, headers) -> result[0] = url);
        TvBackend.waitFor(() -> result[0] != null);
        assertEquals("http://error.com", result[0]);
    }

    @Test
    public void aFailedSubResourceOfAnEmbedPageIsNoError() {
        String[] result = new String[1];
        // The request reports isForMainFrame false, like a failed ad script on an embed page. Such
        // an error must not reach the callback.
        new MediaUrlWebViewClient((url, headers) -> result[0] = url)
                .onReceivedError(new WebView(RuntimeEnvironment.getApplication()), new WebResourceRequest() {
                    public Uri getUrl() { return Uri.parse("http://127.0.0.1/ad.js"); }
                    public boolean isForMainFrame() { return false; }
                    public boolean isRedirect() { return false; }
                    public boolean hasGesture() { return false; }
                    public String getMethod() { return "GET"; }
                    public Map<String, String> getRequestHeaders() { return Map.of(); }
                }, null);
        assertNull(result[0]);
    }

    @Test
    public void lsLinkPutsTheLookedUpAddressInTheUrl() throws Exception {
        // The link field is JSON. default_string names the placeholder, {ip}, and ip_api is
        // fetched for the address to put in its place.
        String json = "{\"api\":\"http://{ip}:8000/s.wav|Referer=http://x/\",\"default_string\":\"{ip}\",\"ip_api\":\"" + host + "api/ip.json\"}";
        String[] result = resolve(link(json, null, null, 4));
        assertEquals("http://127.0.0.1:8000/s.wav", result[0]);
        assertEquals("http://x/", result[1]);
    }
}
