package menu;

import android.content.Context;

/**
 * A menu being built for a panel or an action mode: AppCompat's menu.
 */
public class MenuBuilder extends androidx.appcompat.view.menu.MenuBuilder {
    public MenuBuilder(Context context) {
        super(context);
    }
}
