package menu;

/**
 * Told when a menu presenter closes a menu or opens a sub-menu.
 */
public interface PresenterCallback {
    void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing);

    boolean openOptionsMenu(MenuBuilder menu);
}
