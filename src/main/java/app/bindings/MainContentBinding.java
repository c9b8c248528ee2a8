/*
 * Binds the main content layout's six fragment containers by id so callers get them as typed
 * fields.
 */
package app.bindings;

import android.view.View;

import androidx.fragment.app.FragmentContainerView;

import app.player.IdRes;

/**
 * The fragment containers of activity_main_content: primary holds the events list, secondary the
 * sports list and tertiary a sport's channels, categories the categories grid and subcategory a
 * category's channels. quaternary (fav_fragment_container) holds nothing and stays hidden.
 */
public final class MainContentBinding {
    /**
     * Kept as a plain View: bind does no cast, so any root type is accepted.
     */
    public final View root;
    public final FragmentContainerView primaryContainer;
    public final FragmentContainerView secondaryContainer;
    public final FragmentContainerView tertiaryContainer;
    public final FragmentContainerView quaternaryContainer;
    public final FragmentContainerView categoriesContainer;
    public final FragmentContainerView subcategoryContainer;

    public MainContentBinding(View root, FragmentContainerView primaryContainer, FragmentContainerView secondaryContainer, FragmentContainerView tertiaryContainer, FragmentContainerView quaternaryContainer, FragmentContainerView categoriesContainer, FragmentContainerView subcategoryContainer) {
        this.root = root;
        this.primaryContainer = primaryContainer;
        this.secondaryContainer = secondaryContainer;
        this.tertiaryContainer = tertiaryContainer;
        this.quaternaryContainer = quaternaryContainer;
        this.categoriesContainer = categoriesContainer;
        this.subcategoryContainer = subcategoryContainer;
    }

    /**
     * The field names differ from the ids, and both this call and the constructor are positional,
     * so the ids here must stay in the constructor's parameter order: events, sports, s_channels,
     * fav, categories, channels. All six are required, so fav_fragment_container must exist in the
     * layout even though nothing is placed in it.
     */
    public static MainContentBinding bind(View view) {
        return new MainContentBinding(view,
                Views.require(view, IdRes.events_fragment_container),
                Views.require(view, IdRes.sports_fragment_container),
                Views.require(view, IdRes.s_channels_fragment_container),
                Views.require(view, IdRes.fav_fragment_container),
                Views.require(view, IdRes.categories_fragment_container),
                Views.require(view, IdRes.channels_fragment_container));
    }
}
