/*
 * Turns raw touches on the player view into a swipe mode shared with a gesture listener, and
 * forwards every event to a GestureDetector. On a single-pointer down it keeps a copy of the
 * event; on the first clear move it classifies the swipe by direction and by where it started; on
 * release or cancel it clears all swipe state and hides the indicator. Controller visibility sets
 * swipeEnabled, which together with locked decides whether the controller is shown again on
 * release.
 */
package app.player;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.media3.ui.PlayerView;

import com.daltenex.cricket.update.live.PlayerActivity;

import java.util.Formatter;
import java.util.Locale;

public final class PlayerTouchListener implements View.OnTouchListener {

    public final PlayerActivity activity;
    public final PlayerView playerView;
    /**
     * State shared with the detector callbacks: it holds gestureMode and the copied down event
     * that onTouch reads and writes.
     */
    public final PlayerGestureListener gestureState;
    /**
     * Full window width in pixels, taken once at construction; it does not change if the window
     * later resizes.
     */
    public final int screenWidth;
    public final CardView indicatorCard;
    public final TextView timeText;
    public final ImageView indicatorIcon;
    public final GestureDetector gestureDetector;

    /**
     * Both start at -1 and go back to -1 on every release or cancel.
     */
    public float startBrightness;
    public float startVolume ;
    /**
     * True only while the controller visibility listener last reported VISIBLE.
     */
    public boolean swipeEnabled ;
    public boolean locked;
    public boolean swiping;

    public PlayerTouchListener(final PlayerActivity activity, PlayerView playerView, CardView indicatorCardView, TextView timeTextView, ImageView indicatorIconImageView) {
        gestureState = new PlayerGestureListener(this);
        gestureDetector = new GestureDetector(activity, gestureState, null);

        // API 30 and later take the width from the current window metrics; older versions use
        // Display.getSize, which reports the display size available to the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Rect bounds = activity.getWindowManager().getCurrentWindowMetrics().getBounds();
            screenWidth = bounds.width();
            bounds.height();
        } else {
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            screenWidth = size.x;
        }
        startBrightness = -1;
        startVolume = -1;
        swipeEnabled = false;
        locked = false;
        swiping = false;
        this.activity = activity;
        this.playerView = playerView;
        indicatorCard = indicatorCardView;
        timeText = timeTextView;
        indicatorIcon = indicatorIconImageView;
        StringBuilder builder = new StringBuilder();
        Formatter formatter = new Formatter(builder, Locale.getDefault());
        playerView.setControllerVisibilityListener((PlayerView.ControllerVisibilityListener) visibility -> swipeEnabled = visibility == View.VISIBLE);

    }

    /**
     * Built from the view's position in its parent, so right and bottom equal width and height
     * only when the view sits at the parent's top-left corner; the classifier uses right and
     * bottom directly as sizes. Each call allocates a new Rect.
     */
    public final Rect getPlayerBounds() {
        return new Rect(playerView.getLeft(),playerView.getTop(),playerView.getRight(),playerView.getBottom());
    }

    @Override
    public boolean onTouch(View v, MotionEvent motionEvent) {
        // A null event is not consumed; every other event returns true, so this listener consumes
        // the whole touch stream.
        if (motionEvent == null) return false;
        PlayerGestureListener playerGestureListener = gestureState;
        PlayerTouchListener host = playerGestureListener.host;
        // Only single-pointer events drive the mode logic; multi-touch events go straight to the
        // detector.
        if (motionEvent.getPointerCount() == 1) {
            // 0, 1, 2 and 3 are ACTION_DOWN, ACTION_UP, ACTION_MOVE and ACTION_CANCEL. With one
            // pointer, getAction() carries no pointer index bits.
            int action = motionEvent.getAction();
            if (action != 0) {
                if (action != 1 && action != 3) {
                    // Classification runs only while the mode is 1, which every release restores,
                    // so once a move picks another mode it keeps that mode for the rest of the
                    // gesture.
                    if (action == 2 && playerGestureListener.gestureMode == 1) {
                        MotionEvent downEvent = playerGestureListener.downEvent;
                        if (downEvent != null) {
                            float x = downEvent.getX();
                            float y = downEvent.getY();
                            float x2 = motionEvent.getX();
                            float y2 = motionEvent.getY();
                            // Thresholds are in pixels. A swipe counts as horizontal when x moved
                            // at least 50 and more than y; the vertical cases need at least 50 of
                            // y movement.
                            int mode = 3;
                            int horizontalMode = 4;
                            if (Math.abs(x2 - x) >= 50.0f && Math.abs(x2 - x) > Math.abs(y2 - y)) {
                                // The right-edge strip is as wide as 20% of the smaller of right
                                // and bottom. Example: right 1920 and bottom 1080 give 216, so the
                                // strip spans x 1704 to 1919. A down at x 1800 that moves to x
                                // 1700 while y changes by 10 is a leftward edge swipe and becomes
                                // mode 5; the same move starting at x 1000 stays mode 4.
                                if (new Rect((int) (host.getPlayerBounds().right - ((double) Math.min(host.getPlayerBounds().bottom,host.getPlayerBounds().right)) * 0.2d), 0, host.getPlayerBounds().right, host.getPlayerBounds().bottom)
                                        .contains((int) x, (int) y) && x - x2 > 0.0f) {
                                    horizontalMode = 5;
                                }
                                mode = horizontalMode;
                            } else if (Math.abs(y2 - y) < 50.0f) {
                                // Neither axis has reached its threshold yet, so the mode stays 1
                                // and the next move is classified again.
                                mode = 1;
                            } else if (new Rect(0, (int) (host.getPlayerBounds().bottom - ((double) Math.min(host.getPlayerBounds().bottom, host.getPlayerBounds().right)) * 0.2d), host.getPlayerBounds().right, host.getPlayerBounds().bottom).contains((int) x, (int) y) && y - y2 > 0.0f) {
                                // An upward swipe that starts in the bottom strip, whose height is
                                // 20% of the smaller of right and bottom, takes mode 6 before the
                                // half-screen checks run.
                                mode = 6;
                            } else if (new Rect(host.getPlayerBounds().right / 2, 0, host.getPlayerBounds().right, host.getPlayerBounds().bottom).contains((int) x, (int) y)) {
                                // right half keeps mode 3
                            } else if (new Rect(0, 0, host.getPlayerBounds().right / 2, host.getPlayerBounds().bottom).contains((int) x, (int) y)) {
                                // A vertical swipe that starts in the left half becomes mode 2;
                                // the right half keeps the default 3.
                                mode = 2;
                            } else {
                                // Reached only when the down point lies outside both halves, for
                                // example at or beyond right or bottom, since Rect.contains
                                // excludes the right and bottom edges.
                                mode = 1;
                            }
                            playerGestureListener.gestureMode = mode;
                        }
                    }
                } else {
                    PlayerView playerView = host.playerView;
                    // On release or cancel all swipe state returns to idle and the indicator is
                    // hidden, whatever mode was active.
                    host.swiping = false;
                    host.startBrightness = -1;
                    host.startVolume = -1;
                    host.indicatorCard.setVisibility(View.GONE);
                    host.timeText.setText("00:00");
                    if (host.swipeEnabled && !host.locked) {
                        // Showing the controller also restarts its hide timer.
                        playerView.showController();
                    }
                    // Restoring mode 1 re-arms classification for the next gesture. Clearing the
                    // down event means a move that follows no fresh down is not classified.
                    playerGestureListener.gestureMode = 1;
                    playerGestureListener.downEvent = null;
                }
            } else {
                // A copy is kept because the framework reuses the MotionEvent passed to onTouch
                // after the call returns.
                playerGestureListener.downEvent = MotionEvent.obtain(motionEvent);
            }
        }
        // The mode is updated before the detector sees the same event, and the detector also
        // receives the multi-pointer events that the block above skips.
        host.gestureDetector.onTouchEvent(motionEvent);
        return true;
    }
}
