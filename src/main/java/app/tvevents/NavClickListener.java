/*
 * Handles clicks on the channel screen's top buttons, choosing the action by the id
 * ChannelFragment gives each listener: 0 sends a back press to the activity, 1 reloads the
 * channels, and any other id opens the search field.
 */
package app.tvevents;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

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
            // The field is made focusable and focused before showSoftInput, which shows the
            // keyboard for that view; handleBackPress later hides both search views and clears the
            // text.
            default:
                ChannelFragment fragment = this.fragment;
                fragment.binding.searchImage.setVisibility(View.VISIBLE);
                fragment.binding.searchView.setVisibility(View.VISIBLE);
                fragment.binding.searchView.setFocusable(true);
                fragment.binding.searchView.requestFocus();
                ((InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(fragment.binding.searchView, InputMethodManager.SHOW_IMPLICIT);
                break;
        }
    }
}
