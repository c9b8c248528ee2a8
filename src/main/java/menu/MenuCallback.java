package menu;

import android.view.MenuItem;

/**
 * Told about a menu's item picks and its panel closing. Both do nothing unless overridden.
 */
public interface MenuCallback {
    default boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        return false;
    }

    default void onPanelClosed(MenuBuilder menu) {
    }
}
