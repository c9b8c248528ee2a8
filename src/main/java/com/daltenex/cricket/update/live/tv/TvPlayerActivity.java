package com.daltenex.cricket.update.live.tv;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager;
import androidx.media3.exoplayer.drm.FrameworkMediaDrm;
import androidx.media3.exoplayer.drm.HttpMediaDrmCallback;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.ui.PlayerView;

import com.bumptech.glide.MediaHelper;
import com.daltenex.cricket.update.live.app.ProApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import ads.web.UrlResultCallback;
import app.ads.DispatchRunnable2;
import app.bindings.ActivityTvPlayerBinding;
import app.bindings.PlayerControllerTvBinding;
import app.player.BufferedLoadControl;
import app.player.CustomDashManifestParser;
import app.player.DrawableRes;
import app.player.LayoutRes;
import app.tvui.PlayerEventListener;
import app.tvui.FixedDrmProvider;
import app.tvui.TvPlayerClickListener;

import sports.feed.StreamSource;

/**
 * The TV player. It is opened with "links_model" (the StreamSource to play) and "title", or with
 * no extras to go back to the playback kept in ProApplication.currentPlayback. The link is
 * resolved to a stream URL and headers (see {@link #resolveLink}) and played with ExoPlayer. The
 * D-pad moves a white border over the control buttons (back, mute, resize, tracks, play/pause:
 * TvPlayerClickListener 0, 5, 3, 4, 1/2), centre clicks the bordered one; the controls hide
 * after a while and any D-pad key shows them again.
 */
public class TvPlayerActivity extends FragmentActivity implements UrlResultCallback {

    public static final int INITIAL_STATE = 0;

    /**
     * The link types of MediaHelper.resolveStream, by a link's scheme; scheme 0 keeps the type the
     * link names (or resolveStream's default).
     */
    public static final String[] LINK_TYPES = {null, "token", "html", "embed", "ls", "sp", "json"};

    /** Time the controls stay up after the last key. */
    public static final long CONTROLS_TIMEOUT_MS = 5000L;

    public ActivityTvPlayerBinding binding;
    public PlayerControllerTvBinding controls;
    public PlayerView playerView;
    public ExoPlayer player;
    public Handler handler;
    public DialogFragment trackDialog;

    public StreamSource source;
    /** The resolved stream; null until the link is resolved or when resolving failed. */
    public String streamUrl;
    /** The stream's User-Agent, or null. */
    public String streamOptions;
    /** The stream's Referer, or null. */
    public String streamExtras;

    /** Set on a playback error; the next play click prepares the stream again. */
    public boolean playbackFailed;
    public boolean muted;
    public float savedVolume;
    public boolean controlsVisible;

    /** The buttons the D-pad moves over; slot 4 holds whichever of play and pause is shown. */
    public ArrayList<ImageButton> focusButtons = new ArrayList<>();
    public int focusIndex;
    public ImageButton focusedButton;

    /** Preroll ad state (DelegatingAdapter's ad listener role). */
    public boolean isImaPlaying;
    public boolean shouldResumePrerollAfterAd = true;
    public boolean isDialogShow;

    public DispatchRunnable2 hideControls = new DispatchRunnable2(this, 4);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(LayoutRes.activity_tv_player, null, false);
        binding = new ActivityTvPlayerBinding(root);
        controls = new PlayerControllerTvBinding(root);
        setContentView(root);
        handler = new Handler(Looper.getMainLooper());
        playerView = binding.playerView;
        playerView.setUseController(false);

        controls.backButton.setOnClickListener(new TvPlayerClickListener(this, 0));
        controls.playButton.setOnClickListener(new TvPlayerClickListener(this, 1));
        controls.pauseButton.setOnClickListener(new TvPlayerClickListener(this, 2));
        controls.resizeButton.setOnClickListener(new TvPlayerClickListener(this, 3));
        controls.tracksButton.setOnClickListener(new TvPlayerClickListener(this, 4));
        controls.muteButton.setOnClickListener(new TvPlayerClickListener(this, 5));
        binding.controlsButton.setOnClickListener(new TvPlayerClickListener(this, 6));

        focusButtons.add(controls.backButton);
        focusButtons.add(controls.muteButton);
        focusButtons.add(controls.resizeButton);
        focusButtons.add(controls.tracksButton);
        focusButtons.add(controls.pauseButton);
        focusIndex = 4;
        focusedButton = focusButtons.get(focusIndex);
        focusedButton.setBackgroundResource(DrawableRes.selected_white_border);

        // Opened without a link: go back to the running playback.
        ProApplication app = (ProApplication) getApplication();
        Bundle extras = getIntent().getExtras();
        if ((extras == null || !extras.containsKey("links_model")) && app.currentPlayback instanceof Bundle) {
            extras = (Bundle) app.currentPlayback;
        }
        source = extras == null ? null : extras.getParcelable("links_model");
        if (source == null) {
            finish();
            return;
        }
        Bundle playback = new Bundle();
        playback.putParcelable("links_model", source);
        playback.putString("title", extras.getString("title"));
        app.currentPlayback = playback;
        binding.title.setText(extras.getString("title"));

        player = new ExoPlayer.Builder(this).setLoadControl(new BufferedLoadControl()).build();
        player.addListener(new PlayerEventListener(this, 0));
        playerView.setPlayer(player);

        controlsVisible = false;
        toggleControls();
        preparePlayer(null, null, null, null);
    }

    /**
     * Resolves a link to a stream URL and headers for callback. A link with no API (in its
     * fields or, when the link is a JSON object, in that object) is played as it is. Otherwise
     * MediaHelper.resolveStream gets the link's JSON object, or {"url": link}, with "api" (the
     * token API for the token type, else the link's API) and "type" (from the scheme, see
     * {@link #LINK_TYPES}) filled in where the object has none.
     */
    public static void resolveLink(FragmentActivity activity, StreamSource source, UrlResultCallback callback) {
        JSONObject json;
        try {
            json = new JSONObject(source.link);
        } catch (JSONException notJson) {
            json = new JSONObject();
        }
        try {
            if (!json.has("url") && !source.link.trim().startsWith("{")) {
                json.put("url", source.link);
            }
            if (!json.has("type") && source.scheme > 0 && source.scheme < LINK_TYPES.length) {
                json.put("type", LINK_TYPES[source.scheme]);
            }
            String api = source.tokenApiUrl != null && "token".equals(json.optString("type", "token"))
                    ? source.tokenApiUrl : source.apiUrl;
            if (!json.has("api") && api != null) {
                json.put("api", api);
            }
        } catch (JSONException e) {
            callback.deliver("https://" + e.getMessage(), null);
            return;
        }
        if (!json.has("api")) {
            callback.deliver(json.optString("url", source.link), null);
            return;
        }
        MediaHelper.resolveStream(activity, json.toString(), callback);
    }

    /**
     * The resolved link: an error marker shows the error state (play resolves again), anything
     * else is played with the delivered headers and those written after a '|' in the URL.
     */
    @Override
    public void deliver(String url, Map headers) {
        if (isDestroyed() || player == null) {
            return;
        }
        if (isErrorMarker(url)) {
            streamUrl = null;
            new PlayerEventListener(this, 0).onPlayerError(
                    new PlaybackException("Link not resolved: " + url, null, PlaybackException.ERROR_CODE_IO_UNSPECIFIED));
            return;
        }
        HashMap<String, String> streamHeaders = new HashMap<>();
        if (headers != null) {
            for (Object entry : headers.entrySet()) {
                Map.Entry header = (Map.Entry) entry;
                streamHeaders.put(String.valueOf(header.getKey()), String.valueOf(header.getValue()));
            }
        }
        if (url.contains("|")) {
            String[] parts = url.split("\\|", 2);
            url = parts[0];
            streamHeaders.putAll(MediaHelper.parseQueryParams(parts[1]));
        }
        String userAgent = null;
        String referer = null;
        for (Map.Entry<String, String> header : streamHeaders.entrySet()) {
            if (header.getKey().equalsIgnoreCase("User-Agent")) {
                userAgent = header.getValue();
            } else if (header.getKey().equalsIgnoreCase("Referer")) {
                referer = header.getValue();
            }
        }
        preparePlayer(url, userAgent, referer, streamHeaders);
    }

    /**
     * The resolvers' failure answers ("http://error", "https://error", "http://error.com",
     * "https://invalid_type", "https://" + an exception text): never requested.
     */
    public static boolean isErrorMarker(String url) {
        if (url == null || url.isEmpty() || url.startsWith("http://error") || url.startsWith("https://error")
                || url.equals("https://invalid_type") || url.contains(" ")) {
            return true;
        }
        return Uri.parse(url).getHost() == null;
    }

    /**
     * The media source for a resolved stream: HTTP with the user agent, referer and headers; DASH
     * with the custom manifest parser and ClearKey DRM (providerKind picks the DRM provider's role).
     */
    public static MediaSource buildMediaSource(String url, String userAgent, String referer,
            Map<String, String> headers, int providerKind) {
        DefaultHttpDataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory()
                .setAllowCrossProtocolRedirects(true);
        if (userAgent != null) {
            dataSourceFactory.setUserAgent(userAgent);
        }
        HashMap<String, String> properties = new HashMap<>();
        if (headers != null) {
            properties.putAll(headers);
        }
        properties.remove("User-Agent");
        if (referer != null) {
            properties.put("Referer", referer);
        }
        dataSourceFactory.setDefaultRequestProperties(properties);

        MediaItem item = MediaItem.fromUri(url);
        if (Util.inferContentType(Uri.parse(url)) == C.CONTENT_TYPE_DASH) {
            DefaultDrmSessionManager drmManager = new DefaultDrmSessionManager.Builder()
                    .setUuidAndExoMediaDrmProvider(C.CLEARKEY_UUID, FrameworkMediaDrm.DEFAULT_PROVIDER)
                    .build(new HttpMediaDrmCallback(null, dataSourceFactory));
            return new DashMediaSource.Factory(dataSourceFactory)
                    .setManifestParser(new CustomDashManifestParser(null))
                    .setDrmSessionManagerProvider(new FixedDrmProvider(drmManager, providerKind))
                    .createMediaSource(item);
        } else {
            return new DefaultMediaSourceFactory(dataSourceFactory).createMediaSource(item);
        }
    }

    /**
     * Plays url with the given User-Agent, Referer and other request headers (each may be null).
     * A null url (the link did not resolve) resolves the link again first. DASH streams are read
     * with CustomDashManifestParser and may be ClearKey protected (licence URL from the manifest).
     */
    public void preparePlayer(String url, String userAgent, String referer, Map<String, String> headers) {
        binding.loadingIndicator.setVisibility(View.VISIBLE);
        showPauseButton();
        if (url == null) {
            resolveLink(this, source, this);
            return;
        }
        streamUrl = url;
        streamOptions = userAgent;
        streamExtras = referer;

        MediaSource mediaSource = buildMediaSource(url, userAgent, referer, headers, 0);
        player.setMediaSource(mediaSource);
        player.prepare();
        player.setPlayWhenReady(true);
    }

    /** Shows pause instead of play, moving the border with it when slot 4 has it. */
    private void showPauseButton() {
        controls.playButton.setVisibility(View.GONE);
        controls.pauseButton.setVisibility(View.VISIBLE);
        focusButtons.set(4, controls.pauseButton);
        if (focusIndex == 4) {
            focusedButton.setBackground(null);
            focusedButton = controls.pauseButton;
            focusedButton.setBackgroundResource(DrawableRes.selected_white_border);
        }
    }

    /** Shows or hides the controls; shown controls hide again after a while. */
    public void toggleControls() {
        controlsVisible = !controlsVisible;
        binding.controller.setVisibility(controlsVisible ? View.VISIBLE : View.GONE);
        handler.removeCallbacks(hideControls);
        if (controlsVisible) {
            handler.postDelayed(hideControls, CONTROLS_TIMEOUT_MS);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        boolean dpad = keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
                || keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN
                || keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER;
        if (keyCode == KeyEvent.KEYCODE_BACK && controlsVisible) {
            // Back hides the controls first, and leaves the player the next time.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                toggleControls();
            }
            return true;
        }
        if (!dpad) {
            return super.dispatchKeyEvent(event);
        }
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return true;
        }
        if (!controlsVisible) {
            toggleControls();
            return true;
        }
        handler.removeCallbacks(hideControls);
        handler.postDelayed(hideControls, CONTROLS_TIMEOUT_MS);
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            int step = keyCode == KeyEvent.KEYCODE_DPAD_LEFT ? -1 : 1;
            focusedButton.setBackground(null);
            focusIndex = (focusIndex + step + focusButtons.size()) % focusButtons.size();
            focusedButton = focusButtons.get(focusIndex);
            focusedButton.setBackgroundResource(DrawableRes.selected_white_border);
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
            focusedButton.callOnClick();
        }
        return true;
    }

    /** Out of sight the stream pauses; the play button resumes it. */
    @Override
    public void onStop() {
        super.onStop();
        if (player != null && player.getPlayWhenReady()) {
            controls.pauseButton.callOnClick();
        }
    }

    /** Leaving the player ends the playback the TV screens would go back to. */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (player != null) {
            player.release();
            player = null;
        }
        if (isFinishing()) {
            ((ProApplication) getApplication()).currentPlayback = null;
        }
    }
}
