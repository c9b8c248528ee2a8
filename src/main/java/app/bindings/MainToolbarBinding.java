/*
 * Binds the toolbar layout's root, toolbar and title by id for typed access.
 */
package app.bindings;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

import app.player.IdRes;

/**
 * Views of activity_main_toolbar: the app bar, its toolbar and the title text in it.
 */
public final class MainToolbarBinding {
    public final AppBarLayout root;
    public final Toolbar toolbar;
    public final TextView title;

    public MainToolbarBinding(AppBarLayout root, Toolbar toolbar, TextView title) {
        this.root = root;
        this.toolbar = toolbar;
        this.title = title;
    }

    /**
     * The root is cast to AppBarLayout before the lookups; the title comes from toolbar_title, and
     * a missing id throws naming it.
     */
    public static MainToolbarBinding bind(View view) {
        return new MainToolbarBinding((AppBarLayout) view,
                Views.require(view, IdRes.toolbar),
                Views.require(view, IdRes.toolbar_title));
    }
}
