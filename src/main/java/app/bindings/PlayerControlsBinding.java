package app.bindings;

import android.widget.ImageButton;

/**
 * The play and pause buttons of player_controller, as the player's event listener swaps them.
 */
public final class PlayerControlsBinding {
    public final ImageButton playButton;
    public final ImageButton pauseButton;

    public PlayerControlsBinding(ImageButton playButton, ImageButton pauseButton) {
        this.playButton = playButton;
        this.pauseButton = pauseButton;
    }
}
