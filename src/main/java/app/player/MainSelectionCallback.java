package app.player;

import android.view.MenuItem;
import android.view.View;

import com.daltenex.cricket.update.live.MainActivity;

import app.ui.util.ContentAdapter;

public final class MainSelectionCallback implements ib.BottomNavigationListener, xe.ChannelsOpenedListener {
    public final int mode;

    public final MainActivity activity;

    public MainSelectionCallback(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * Mode 1 fills the second selection slot (the sports tab's). Every other mode fills the first
     * (the categories tab's subcategory). Both set currentFragment, which the menu action acts on.
     */
    @Override
    public void onChannelsOpened(xe.ChannelsScreen item, String title) {
        MainActivity activity = this.activity;
        switch (this.mode) {
            case 1:
                activity.secondSelection = item;
                activity.currentFragment = item;
                activity.secondSelectionMade = true;
                activity.secondDetailShown = true;
                activity.secondSelectionTitle = title;
                // The search view is collapsed before the title is set. Collapsing triggers
                // SearchCollapseListener's delayed action.
                activity.searchMenuItem.collapseActionView();
                activity.toolbarBinding.title.setText(title);
                activity.containerBinding.secondaryContainer.setVisibility(View.GONE);
                activity.containerBinding.tertiaryContainer.setVisibility(View.VISIBLE);
                break;
            default:
                activity.subcategoryFragment = item;
                activity.currentFragment = item;
                activity.subcategoryOpen = true;
                activity.showingSubcategory = true;
                activity.subcategoryTitle = title;
                activity.searchMenuItem.collapseActionView();
                activity.toolbarBinding.title.setText(title);
                activity.containerBinding.categoriesContainer.setVisibility(View.GONE);
                activity.containerBinding.subcategoryContainer.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * The bottom navigation's item listener. The tab switch itself is ContentAdapter's, given the
     * view; it answers false for "keep the item unselected" as the view's own callback would, so
     * the answer is turned here.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        return !new ContentAdapter(activity.bottomNavigation, 30).onMenuItemSelected(null, item);
    }
}
