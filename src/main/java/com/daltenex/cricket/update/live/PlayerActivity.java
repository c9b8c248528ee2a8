package com.daltenex.cricket.update.live;

import android.app.PictureInPictureParams;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Rational;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.DialogFragment;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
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

import com.bumptech.glide.AppHelpers;
import com.daltenex.cricket.update.live.tv.TvPlayerActivity;

import java.util.HashMap;
import java.util.Map;

import ads.loader.AdManagerLoader;
import ads.web.UrlResultCallback;

import app.bindings.ActivityPlayerBinding;
import app.bindings.PlayerControlsBinding;
import app.player.BufferedLoadControl;
import app.player.CustomDashManifestParser;
import app.player.LayoutRes;
import app.player.PlayerClickListener;
import app.player.PlayerDelayedAction;
import app.player.PlayerTouchListener;
import app.tvui.PlayerEventListener;
import app.tvui.FixedDrmProvider;
import app.ui.util.ContentAdapter;

import sports.feed.StreamSource;

import state.AdState;

/**
 * The phone player. It is opened with "links_model" (the StreamSource to play) and "title". The
 * controller's buttons act through PlayerClickListener (0 play, 1 pause, 2 lock, 3 resize, 4
 * tracks, 5 mute, 6 picture in picture, 7 back, 8 fullscreen), a drag on the video changes the
 * brightness or the volume (PlayerTouchListener), and PlayerEventListener index 1 shows the
 * buffering spinner and the play button after an error.
 */
public class PlayerActivity extends AppCompatActivity implements UrlResultCallback {

    public static final int INITIAL_STATE = 0;

    public ActivityPlayerBinding binding;
    public PlayerControlsBinding controls;
    public PlayerView playerView;
    public ExoPlayer player;
    public PlayerTouchListener gestureListener;
    public DialogFragment trackSelectionDialog;
    public Handler handler;

    public StreamSource source;
    public String streamUrl;
    public String streamUserAgent;
    public String streamReferer;

    /**
     * Set when the player was released (the screen went to the background); the next play tap
     * builds it again from the stream fields.
     */
    public boolean playerReleased;
    /**
     * Set by PlayerEventListener on a playback error; the next play tap builds the player again,
     * like after a release.
     */
    public boolean playbackFailed;
    public boolean isLocked;
    public boolean isMuted;
    public float savedVolume;
    /**
     * The screen is in landscape with the system bars hidden.
     */
    public boolean isImmersive = true;
    /**
     * Set when the screen leaves the foreground; PlayerDelayedAction 0 pauses if it is still set.
     */
    public boolean shouldPause;
    public boolean adShowing;
    public boolean playerStarted;
    /**
     * The user paused (not an ad); an ad that closes does not resume then.
     */
    public boolean userPaused;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(LayoutRes.activity_player, null, false);
        binding = new ActivityPlayerBinding(root);
        controls = new PlayerControlsBinding(binding.exoPlay, binding.exoPause);
        setContentView(root);
        handler = new Handler(Looper.getMainLooper());
        playerView = binding.playerView;

        binding.exoPlay.setOnClickListener(new PlayerClickListener(this, 0));
        binding.exoPause.setOnClickListener(new PlayerClickListener(this, 1));
        binding.btnLockUnlock.setOnClickListener(new PlayerClickListener(this, 2));
        binding.resizeMode.setOnClickListener(new PlayerClickListener(this, 3));
        binding.btnSettings.setOnClickListener(new PlayerClickListener(this, 4));
        binding.btnMute.setOnClickListener(new PlayerClickListener(this, 5));
        binding.btnPip.setOnClickListener(new PlayerClickListener(this, 6));
        binding.btnBack.setOnClickListener(new PlayerClickListener(this, 7));
        binding.fullscreen.setOnClickListener(new PlayerClickListener(this, 8));

        gestureListener = new PlayerTouchListener(this, playerView, binding.swipeIndicatorCardView, binding.swipeTextView, binding.swipeImageView);
        playerView.setOnTouchListener(gestureListener);

        binding.title.setText(getIntent().getStringExtra("title"));
        source = getIntent().getParcelableExtra("links_model");
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        hideSystemUi();
        // The brightness gesture starts from the window's brightness, so the window takes the
        // system's level first (0-255, as the settings store it).
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.screenBrightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128) / 255f;
        getWindow().setAttributes(attributes);

        if (source != null) {
            initializePlayer(null, null, null, null);
        }
    }

    /**
     * The resolved link (see TvPlayerActivity.resolveLink, which the phone shares): an error
     * marker shows the error state (play resolves again), anything else is played with the
     * delivered headers and those written after a '|' in the URL.
     */
    @Override
    public void deliver(String url, Map headers) {
        if (isDestroyed()) {
            return;
        }
        if (TvPlayerActivity.isErrorMarker(url)) {
            streamUrl = null;
            new PlayerEventListener(this, 1).onPlayerError(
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
            streamHeaders.putAll(AppHelpers.parseHeaders(parts[1]));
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
        initializePlayer(url, userAgent, referer, streamHeaders);
    }

    /**
     * Builds a new player (releasing the old one) and plays url with the given User-Agent,
     * Referer and other request headers (each may be null). A null url (the link is not resolved
     * yet, or did not resolve) resolves the link first. DASH streams are read with
     * CustomDashManifestParser and may be ClearKey protected, as on TV.
     */
    public void initializePlayer(String url, String userAgent, String referer, Map<String, String> headers) {
        releasePlayer();
        player = new ExoPlayer.Builder(this).setLoadControl(new BufferedLoadControl()).build();
        player.addListener(new PlayerEventListener(this, 1));
        player.addListener(new Player.Listener() {
            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                // The ad listener pauses with adShowing set, so only the user's own pauses count.
                if (reason == Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST && !adShowing) {
                    userPaused = !playWhenReady;
                }
            }
        });
        if (isMuted) {
            player.setVolume(0f);
        }
        playerView.setPlayer(player);
        playerReleased = false;
        playbackFailed = false;
        userPaused = false;
        binding.exoPlay.setVisibility(View.GONE);
        binding.exoPause.setVisibility(View.VISIBLE);
        binding.loadingIndicator.setVisibility(View.VISIBLE);
        if (url == null) {
            TvPlayerActivity.resolveLink(this, source, this);
            return;
        }
        streamUrl = url;
        streamUserAgent = userAgent;
        streamReferer = referer;

        MediaSource mediaSource = TvPlayerActivity.buildMediaSource(url, userAgent, referer, headers, 1);
        player.setMediaSource(mediaSource);
        player.prepare();
        player.setPlayWhenReady(true);
        playerStarted = true;
    }

    public void releasePlayer() {
        if (player != null) {
            player.release();
            playerReleased = true;
        }
    }

    /**
     * Picture in picture with the video's shape (16:9 before the size is known), where the
     * platform has it.
     */
    public void enterPipMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
            Rational ratio = new Rational(16, 9);
            if (player != null && player.getVideoSize().width > 0 && player.getVideoSize().height > 0) {
                ratio = new Rational(player.getVideoSize().width, player.getVideoSize().height);
            }
            playerView.hideController();
            enterPictureInPictureMode(new PictureInPictureParams.Builder().setAspectRatio(ratio).build());
        }
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        playerView.setUseController(!isInPictureInPictureMode);
        if (isInPictureInPictureMode) {
            shouldPause = false;
        }
    }

    /**
     * Switches between landscape with hidden system bars and portrait with the bars shown.
     */
    public void toggleFullscreen() {
        isImmersive = !isImmersive;
        setRequestedOrientation(isImmersive ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (isImmersive) {
            hideSystemUi();
        } else {
            showSystemUi();
        }
    }

    public void hideSystemUi() {
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        controller.hide(WindowInsetsCompat.Type.systemBars());
    }

    public void showSystemUi() {
        WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView()).show(WindowInsetsCompat.Type.systemBars());
    }

    /**
     * A dialog or the system shows the bars again; the screen's state is applied once the window
     * has focus back.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            handler.postDelayed(new PlayerDelayedAction(this, 1), 300L);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        shouldPause = false;
        // An interstitial that shows over this screen pauses playback until it closes
        // (ContentAdapter's ad listener role).
        AdManagerLoader loader = AdManagerLoader.getInstance(this);
        loader.attachActivity(this);
        if (loader.holder instanceof AdState) {
            ((AdState) loader.holder).listener = new ContentAdapter(this, 25);
        }
    }

    /**
     * Leaving the screen pauses shortly after, unless it went into picture in picture meanwhile.
     */
    @Override
    public void onPause() {
        super.onPause();
        shouldPause = true;
        handler.postDelayed(new PlayerDelayedAction(this, 0), 300L);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Out of sight (also a closed picture in picture window): the player is released, and
        // play builds it again.
        releasePlayer();
        if (player != null) {
            binding.exoPause.setVisibility(View.GONE);
            binding.exoPlay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        releasePlayer();
    }
}
