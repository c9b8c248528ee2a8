/*
 * Handles a toolbar menu click for MainActivity; the constructor's mode chooses between sharing
 * the app text and reloading the shown list screen.
 */
package app.player;

import android.content.Intent;
import android.view.MenuItem;

import com.daltenex.cricket.update.live.MainActivity;

public final class MainMenuItemListener implements MenuItem.OnMenuItemClickListener {
    /**
     * 0 selects sharing, and any other value selects reload.
     */
    public final int mode;
    public final MainActivity activity;

    public MainMenuItemListener(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * Mode 0 shares text through a chooser. Other modes call reload() on the current screen, if any.
     * Both always consume the click.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem it) {
        switch (mode) {
            case 0:
                MainActivity activity = this.activity;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, activity.shareSubject);
                intent.putExtra(Intent.EXTRA_TEXT, activity.appConfig.shareText);
                // The chooser lets the user pick which app receives the subject and share text
                // read from the activity.
                activity.startActivity(Intent.createChooser(intent, "choose one"));
                return true;
            default:
                xe.ListScreen selection = this.activity.currentFragment;
                if (selection != null) {
                    selection.reload();
                }
                return true;
        }
    }
}
