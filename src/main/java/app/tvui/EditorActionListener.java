package app.tvui;

import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import app.tvevents.ChannelFragment;

import com.daltenex.cricket.update.live.tv.TvActivity;

/**
 * target must be a TvActivity for action 0 and a ChannelFragment for any other value. A mismatch
 * throws ClassCastException.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final int action;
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
                int state = TvActivity.INITIAL_STATE;
                // 6 is EditorInfo.IME_ACTION_DONE. Only Done hides the keyboard and returns true.
                // Other actions return false and are left to default handling.
                if (actionCode != 6) {
                    handled = false;
                } else {
                    ((InputMethodManager) activity.getSystemService("input_method")).hideSoftInputFromWindow(((EditText) activity.controls.g).getWindowToken(), 0);
                }
                return handled;
            }
            default -> {
                ChannelFragment fragment = (ChannelFragment) target;
                // Same Done rule, applied to the fragment's own search field.
                if (actionCode != 6) {
                    handled = false;
                } else {
                    ((InputMethodManager) fragment.getActivity().getSystemService("input_method")).hideSoftInputFromWindow(fragment.binding.inputField.getWindowToken(), 0);
                }
                return handled;
            }
        }
    }
}
