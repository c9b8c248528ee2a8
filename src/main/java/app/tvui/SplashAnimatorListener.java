/*
 * Animation listener that gates the splash screen's exit on activity.started. An animation end
 * that finds the flag false only sets it, and an end that finds it already true calls
 * openMainOrUpdate.
 */
package app.tvui;

import android.animation.Animator;

import com.daltenex.cricket.update.live.tv.TvSplashActivity;

public final class SplashAnimatorListener implements Animator.AnimatorListener {
    public final TvSplashActivity activity;

    public SplashAnimatorListener(TvSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (activity.started) {
            activity.openMainOrUpdate();
        } else {
            activity.started = true;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
