package app.bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;

import app.player.IdRes;

/**
 * The views of activity_tv_player: the video, the buffering spinner, the full-screen button that
 * shows and hides the controls, and the included player_controller_tv with the title.
 */
public final class ActivityTvPlayerBinding {
    public final FrameLayout root;
    public final PlayerView playerView;
    public final ProgressBar loadingIndicator;
    public final ImageButton controlsButton;
    public final LinearLayout controller;
    public final TextView title;

    public ActivityTvPlayerBinding(View root) {
        this.root = (FrameLayout) root;
        playerView = Views.require(root, IdRes.player_view);
        loadingIndicator = Views.require(root, IdRes.progress);
        controlsButton = Views.require(root, IdRes.image_overlay);
        controller = Views.require(root, IdRes.player_controls);
        title = Views.require(root, IdRes.title);
    }
}
