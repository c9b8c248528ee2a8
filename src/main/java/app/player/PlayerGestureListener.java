/*
 * Turns gestures on the player view into actions. A vertical drag sets screen brightness or media
 * volume, a single tap shows or hides the playback controls, and double taps are consumed. Shared
 * state lives on the host PlayerTouchListener: swiping, locked, swipeEnabled, and the
 * startBrightness and startVolume baselines, where a negative value means not yet taken.
 * gestureMode picks what a drag does. It starts at 1, for which onScroll just returns true.
 */
package app.player;

import android.app.Activity;
import android.graphics.Rect;
import android.media.AudioManager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import androidx.media3.ui.PlayerView;

public final class PlayerGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final PlayerTouchListener host;
    /**
     * 2 drives brightness and 3 drives volume; 5 and 6 make onScroll return at once.
     */
    public int gestureMode;
    public MotionEvent downEvent;

    public PlayerGestureListener(PlayerTouchListener host) {
        gestureMode = 1;
        this.host = host;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent motionEvent) {
        // A null event is left unhandled; any other double tap is consumed with no further effect.
        if (motionEvent == null) {
            return false;
        }
        motionEvent.getX();
        return true;
    }

    @Override
    public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float distanceX, float distanceY) {
        PlayerTouchListener host = this.host;
        View indicatorCard = host.indicatorCard;
        TextView timeText = host.timeText;
        PlayerView playerView = host.playerView;
        ImageView indicatorIcon = host.indicatorIcon;
        Activity activity = host.activity;
        if (motionEvent == null || motionEvent2 == null) {
            return false;
        }
        // This is positive when the finger moved down; the sign is flipped below so an upward drag
        // raises the level.
        double verticalDiff = motionEvent2.getY() - motionEvent.getY();
        motionEvent2.getX();
        motionEvent.getX();
        int mode = gestureMode;
        if (mode == 5 || mode == 6) {
            return true;
        }
        double delta = -1.0;
        if (mode == 2) {
            // The divisor is half the player height, so a drag across half the view changes the
            // level by 1.0. Example: height 1000 and a 250 px upward drag give v = 250 / 500 =
            // 0.5.
            double v = verticalDiff / (new Rect(host.getPlayerBounds().right / 2, 0, host.getPlayerBounds().right, host.getPlayerBounds().bottom).height() / 2.0f) * -1.0;
            if (!host.locked) {
                host.swiping = true;
                if (host.swipeEnabled) {
                    // The controls go away while the drag adjusts the level. Hiding does nothing
                    // when they are already hidden or hiding.
                    playerView.hideController();
                }
                // Clamps v to [-1, 1]. Below -1 the initial delta of -1.0 stands, and above 1 it
                // becomes 1.0.
                if (!(v < -1.0)) {
                    if (v > 1.0) {
                        delta = 1.0;
                    } else {
                        delta = v;
                    }
                }
                WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
                // A negative startBrightness means no baseline yet, so the window's current
                // brightness is taken once as the starting point.
                if (host.startBrightness < 0.0f) {
                    host.startBrightness = layoutParams.screenBrightness;
                }
                // The drag is added to the stored baseline, not to the last value written.
                // Example: baseline 0.4 plus 0.5 gives 0.9, shown as 90% with the full icon.
                float brightness = (float) (delta * 1.0 + host.startBrightness);
                if (brightness <= 0.0f) {
                    // Zero or below becomes 0.01, so the value written stays above zero.
                    brightness = 0.01f;
                } else if (brightness > 1.0f) {
                    brightness = 1.0f;
                }
                layoutParams.screenBrightness = brightness;
                activity.getWindow().setAttributes(layoutParams);
                // Icon bands: above 60% is full, above 30% is medium, and anything else is low.
                int percent = (int) (brightness * 100.0f);
                if (percent > 60) {
                    indicatorIcon.setImageResource(DrawableRes.ic_brightness_full);
                } else if (percent > 30) {
                    indicatorIcon.setImageResource(DrawableRes.ic_brightness_medium);
                } else {
                    indicatorIcon.setImageResource(DrawableRes.ic_brightness_low);
                }
                timeText.setText(percent + "%");
                indicatorCard.setVisibility(View.VISIBLE);
                return true;
            }
        } else if (mode == 3) {
            double v = verticalDiff / (new Rect(0, 0, host.getPlayerBounds().right / 2, host.getPlayerBounds().bottom).height() / 2.0f) * -1.0;
            if (!host.locked) {
                host.swiping = true;
                if (host.swipeEnabled) {
                    // The controls go away while the drag adjusts the level. Hiding does nothing
                    // when they are already hidden or hiding.
                    playerView.hideController();
                }
                if (!(v < -1.0)) {
                    if (v > 1.0) {
                        delta = 1.0;
                    } else {
                        delta = v;
                    }
                }
                AudioManager audioManager = ContextCompat.getSystemService(activity, AudioManager.class);
                int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                // A stream maximum of zero leaves the volume alone and avoids dividing by it; the
                // final return still consumes the event.
                if (maxVolume != 0) {
                    if (host.startVolume < 0.0f) {
                        // The baseline is the current volume as a fraction of the maximum.
                        host.startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 1.0f / maxVolume;
                    }
                    double target = host.startVolume + delta;
                    // Example: maximum 15, baseline 0.2 and delta 0.5 give 0.7 × 15 = 10.5,
                    // truncated to step 10, shown as 10 × 100 / 15 = 66%.
                    int volume = (int) (maxVolume * (target < 0.0 ? 0.0 : target > 1.0 ? 1.0 : target));
                    if (volume > maxVolume) {
                        volume = maxVolume;
                    } else if (volume < 0) {
                        volume = 0;
                    }
                    // Flags 0 set the level without showing the system volume panel or playing a
                    // sound.
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
                    int percent = volume * 100 / maxVolume;
                    if (percent == 0) {
                        indicatorIcon.setImageResource(DrawableRes.volume_off_24px);
                    } else {
                        indicatorIcon.setImageResource(DrawableRes.volume_up_24px);
                    }
                    timeText.setText(percent + "%");
                    indicatorCard.setVisibility(View.VISIBLE);
                    return true;
                }
            }
        } else if (mode == 4) {
            host.getPlayerBounds().width();
        }
        // Locked drags and other modes still report the scroll as handled.
        return true;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent event) {
        PlayerTouchListener host = this.host;
        PlayerView playerView = host.playerView;
        boolean controllerVisible = playerView.isControllerFullyVisible();
        // A tap while the controller is visible does nothing to it if a swipe is in progress;
        // otherwise it hides the controller, locked or not.
        if (controllerVisible && !host.swiping) {
            if (host.locked) {
                playerView.hideController();
            } else {
                playerView.hideController();
            }
        } else if (!host.swipeEnabled) {
            // Showing the controller also restarts its hide timer.
            playerView.showController();
        }
        // Every confirmed single tap is consumed, even when nothing changed.
        return true;
    }
}
