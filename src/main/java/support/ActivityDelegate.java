package support;

import android.view.Window;

import menu.MenuBuilder;

/**
 * The activity's window delegate that menus report to.
 */
public class ActivityDelegate {
    public Window window;

    public void onMenuClosed(MenuBuilder menu) {
    }
}
