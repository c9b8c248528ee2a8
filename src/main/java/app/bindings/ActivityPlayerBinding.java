/*
 * Collects the player screen's views from one inflated root by id, so callers get typed fields
 * instead of repeated lookups. Each field is filled in the constructor through Views.require, so a
 * built binding holds no null view, and a layout lacking any of the ids fails at construction.
 */
package app.bindings;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.media3.ui.PlayerView;

import app.player.IdRes;

/**
 * Views of activity_player and of its controller, player_controller, which the PlayerView
 * inflates: the buttons, the top bar with the title, the bottom bar, the buffering spinner and the
 * card that shows a gesture's level.
 */
public final class ActivityPlayerBinding {
    /**
     * The view the lookups start from; findViewById searches its whole subtree, so the ids inside
     * the PlayerView's controller are found only if that controller is already in the tree when
     * the constructor runs.
     */
    public final View root;
    public final PlayerView playerView;
    public final ProgressBar loadingIndicator;
    public final CardView swipeIndicatorCardView;
    public final TextView swipeTextView;
    public final ImageView swipeImageView;
    public final ImageButton exoPlay;
    public final ImageButton exoPause;
    public final ImageButton btnLockUnlock;
    public final ImageButton resizeMode;
    public final ImageButton btnSettings;
    public final ImageButton btnMute;
    public final ImageButton btnPip;
    public final ImageButton btnBack;
    public final ImageButton fullscreen;
    public final LinearLayout bottomController;
    public final LinearLayout top;
    public final TextView title;

    /**
     * Lookups run in field order and the first absent id throws, naming that id's resource;
     * btn_back, btn_mute, resize_mode, btn_settings, exo_play and exo_pause are the same ids
     * PlayerControllerTvBinding reads.
     */
    public ActivityPlayerBinding(View root) {
        this.root = root;
        playerView = Views.require(root, IdRes.player_view);
        loadingIndicator = Views.require(root, IdRes.progress);
        swipeIndicatorCardView = Views.require(root, IdRes.swipeIndicatorCardView);
        swipeTextView = Views.require(root, IdRes.swipeTextView);
        swipeImageView = Views.require(root, IdRes.swipeImageView);
        exoPlay = Views.require(root, IdRes.exo_play);
        exoPause = Views.require(root, IdRes.exo_pause);
        btnLockUnlock = Views.require(root, IdRes.btn_lock_unlock);
        resizeMode = Views.require(root, IdRes.resize_mode);
        btnSettings = Views.require(root, IdRes.btn_settings);
        btnMute = Views.require(root, IdRes.btn_mute);
        btnPip = Views.require(root, IdRes.btn_pip);
        btnBack = Views.require(root, IdRes.btn_back);
        fullscreen = Views.require(root, IdRes.fullscreen);
        bottomController = Views.require(root, IdRes.bottom_controller);
        top = Views.require(root, IdRes.top);
        title = Views.require(root, IdRes.title);
    }
}
