/*
 * On a click, shows an alert dialog titled with the fragment's title and showing its subtitle as
 * the message; the OK button has no listener, so it only closes the dialog.
 */
package listeners;

import android.app.AlertDialog;
import android.view.View;

import app.tvevents.TvEventsFragment;

/**
 * Click on the TV events message card (kind 16): shows the message with its note.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final TvEventsFragment fragment;
    public final int kind;

    public ActionClickListener(TvEventsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // A new dialog is built from the fragment's context on every click, so repeated taps each
        // open one.
        new AlertDialog.Builder(fragment.requireContext())
                .setTitle(fragment.title)
                .setMessage(fragment.subtitle)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
