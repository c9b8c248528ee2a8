/*
 * Hides two toolbar menu items while the search action view is expanded. On collapse, it posts
 * ShowToolbarItemsTask with this listener and both items to the main thread after a 100 ms delay.
 */
package app.player;

import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;

import com.ironsource.ShowToolbarItemsTask;
import com.daltenex.cricket.update.live.MainActivity;

public final class SearchCollapseListener implements MenuItem.OnActionExpandListener {
    public final MainActivity activity;
    public final MenuItem firstItem;
    public final MenuItem secondItem;

    public SearchCollapseListener(MainActivity activity, MenuItem firstItem, MenuItem secondItem) {
        this.activity = activity;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
    }

    @Override
    public final boolean onMenuItemActionCollapse(MenuItem menuItem) {
        // The work in ShowToolbarItemsTask runs 100 ms later on the main thread. Returning true lets the collapse
        // proceed now.
        new Handler(Looper.getMainLooper()).postDelayed(new ShowToolbarItemsTask(this, firstItem, secondItem, 22), 100L);
        return true;
    }

    @Override
    public final boolean onMenuItemActionExpand(MenuItem menuItem) {
        // Both items are hidden at once, and returning true lets the expansion go ahead.
        firstItem.setVisible(false);
        secondItem.setVisible(false);
        return true;
    }
}
