/*
 * Click handler for the TV home screen, chosen by action. Actions 0 to 2 select the events, sports
 * or categories tab, 3 reloads the current fragment, and any other value opens the search field
 * with the keyboard. Tab clicks first store focusIndex and call updateFocusHighlight, so the
 * highlight follows the click even when that tab is already showing.
 */
package app.tvui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.daltenex.cricket.update.live.tv.TvActivity;

public final class TvClickListener implements View.OnClickListener {
    public final int action;
    public final TvActivity activity;

    public TvClickListener(TvActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0 -> {
                activity.focusIndex = 0;
                activity.updateFocusHighlight();
                // The showing flag keeps a tab that is already on screen from being rebuilt; a
                // repeat click only moves the highlight.
                if (!activity.showingEvents) {
                    activity.showEvents();
                }
            }
            case 1 -> {
                activity.focusIndex = 1;
                activity.updateFocusHighlight();
                if (!activity.showingSports) {
                    activity.showSports();
                }
            }
            case 2 -> {
                activity.focusIndex = 2;
                activity.updateFocusHighlight();
                if (!activity.showingCategories) {
                    activity.showCategories();
                }
            }
            // Reloads whichever fragment currentFragment points at, with no change of focus.
            case 3 -> activity.currentFragment.reloadContent();
            // Any other action opens search. The field is made focusable before requestFocus,
            // since a non-focusable view cannot take focus. Then the keyboard is shown.
            default -> {
                activity.controls.a.setVisibility(View.VISIBLE);
                ((EditText) activity.controls.g).setVisibility(View.VISIBLE);
                ((EditText) activity.controls.g).setFocusable(true);
                ((EditText) activity.controls.g).requestFocus();
                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput((EditText) activity.controls.g, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }
}
