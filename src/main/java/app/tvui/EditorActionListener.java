/*
 * Editor-action listener for the search fields on two screens: action 0 treats target as a
 * TvActivity, and any other action treats it as a ChannelFragment. On the Done action it hides the
 * soft keyboard from the matching search field's window and reports the event handled.
 */
package app.tvui;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import app.tvevents.ChannelFragment;

import com.daltenex.cricket.update.live.tv.TvActivity;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final int action;
    /**
     * Held as Object so one class can serve both screens. A target of the wrong type for the
     * action fails with ClassCastException on the first editor action.
     */
    public final Object target;

    public EditorActionListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionCode, KeyEvent event) {
        boolean handled = true;
        switch (action) {
            case 0 -> {
                TvActivity activity = (TvActivity) target;
                // Only Done hides the keyboard and returns true. Other actions return false and are
                // left to default handling.
                if (actionCode != EditorInfo.IME_ACTION_DONE) {
                    handled = false;
                } else {
                    ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(((EditText) activity.controls.g).getWindowToken(), 0);
                }
                return handled;
            }
            default -> {
                // Same Done-only rule as above, but the window token comes from the fragment's
                // binding.searchView and the input service from its host activity.
                ChannelFragment fragment = (ChannelFragment) target;
                if (actionCode != EditorInfo.IME_ACTION_DONE) {
                    handled = false;
                } else {
                    ((InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(fragment.binding.searchView.getWindowToken(), 0);
                }
                return handled;
            }
        }
    }
}
