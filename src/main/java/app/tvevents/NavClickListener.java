package app.tvevents;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * One listener class serves three ChannelFragment buttons, chosen by actionId: 0 goes back, 1
 * reloads, and any other value reveals and focuses the text input with the soft keyboard.
 */
public final class NavClickListener implements View.OnClickListener {
    public final int actionId;
    public final ChannelFragment fragment;

    public NavClickListener(ChannelFragment fragment, int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (this.actionId) {
            case 0:
                this.fragment.getActivity().onBackPressed();
                break;
            case 1:
                this.fragment.reloadContent();
                break;
            default:
                ChannelFragment fragment = this.fragment;
                fragment.binding.avatarImage.setVisibility(View.VISIBLE);
                fragment.binding.inputField.setVisibility(View.VISIBLE);
                fragment.binding.inputField.setFocusable(true);
                fragment.binding.inputField.requestFocus();
                ((InputMethodManager) fragment.getActivity().getSystemService("input_method")).showSoftInput(fragment.binding.inputField, 1);
                break;
        }
    }
}
