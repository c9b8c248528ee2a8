/*
 * Finds the TV controller's six buttons under a given root, failing at the first missing id.
 */
package app.bindings;

import android.view.View;
import android.widget.ImageButton;

import app.player.IdRes;

/**
 * The buttons of player_controller_tv.
 */
public final class PlayerControllerTvBinding {
    public final ImageButton backButton;
    public final ImageButton muteButton;
    public final ImageButton resizeButton;
    public final ImageButton tracksButton;
    public final ImageButton playButton;
    public final ImageButton pauseButton;

    /**
     * tracksButton is read from btn_settings and resizeButton from resize_mode; lookups follow
     * field order and the root itself is not kept.
     */
    public PlayerControllerTvBinding(View root) {
        backButton = Views.require(root, IdRes.btn_back);
        muteButton = Views.require(root, IdRes.btn_mute);
        resizeButton = Views.require(root, IdRes.resize_mode);
        tracksButton = Views.require(root, IdRes.btn_settings);
        playButton = Views.require(root, IdRes.exo_play);
        pauseButton = Views.require(root, IdRes.exo_pause);
    }
}
