/*
 * Listens to the action mode bar's fade animation. When the fade ends, it hides the bar, dismisses
 * its popup and clears the fade state of the DelegateImpl that the holder's secondary slot
 * carries.
 */
package appcompat;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

import app.codec.MultiRoleHolder;

/**
 * Ends the fade-out of the action mode bar: the bar is hidden and the fade is forgotten.
 */
public final class FadeOutListener extends ViewPropertyAnimatorListenerAdapter {
    private final MultiRoleHolder holder;
    private final int kind;

    public FadeOutListener(MultiRoleHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(View view) {
        // The holder's secondary slot must hold a DelegateImpl, or this cast throws
        // ClassCastException.
        DelegateImpl delegate = (DelegateImpl) holder.secondary;
        // actionModeView must already be set, since it is not null-checked, unlike the popup and
        // fade.
        delegate.actionModeView.setVisibility(View.GONE);
        if (delegate.actionModePopup != null) {
            delegate.actionModePopup.dismiss();
        }
        if (delegate.fadeAnim != null) {
            // The listener is removed while fadeAnim can still reach the animator.
            delegate.fadeAnim.setListener(null);
        }
        delegate.fadeAnim = null;
    }
}
