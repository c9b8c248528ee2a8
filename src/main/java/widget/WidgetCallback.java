package widget;

import menu.MenuBuilder;

/**
 * Told when a menu switches between its action and overflow forms.
 */
public interface WidgetCallback {
    void onMenuModeChange(MenuBuilder menu);
}
