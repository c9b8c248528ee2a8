/*
 * Exposes the two menu resource ids from R.menu as static fields.
 */
package app.player;

public abstract class MenuRes {
    public static int menu_buttons = R.menu.menu_buttons;
    public static int menu_bottom_nav = R.menu.menu_bottom_nav;
}
