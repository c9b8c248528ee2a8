/*
 * Holds the TV screen's root and its views as handed in by the caller; unlike the phone bindings
 * it does no lookup of its own.
 */
package app.bindings;

import android.widget.LinearLayout;

import androidx.fragment.app.FragmentContainerView;

import com.velvovik.adapters.exchange.rendering.mraid.methods.j;

/**
 * Views of activity_tv: the five fragment containers and the included top bar.
 */
public final class ActivityTvBinding {
    public final LinearLayout rootView;
    public final FragmentContainerView categoriesContainer;
    public final FragmentContainerView channelsContainer;
    public final FragmentContainerView eventsContainer;
    public final FragmentContainerView favContainer;
    public final FragmentContainerView sportsContainer;
    public final j topBinding;

    /**
     * Each argument is stored unchanged with no check, so a null passed here becomes a null field;
     * finding the five containers and building topBinding happen before this call.
     */
    public ActivityTvBinding(LinearLayout rootView, FragmentContainerView categoriesContainer, FragmentContainerView channelsContainer, FragmentContainerView eventsContainer, FragmentContainerView favContainer, FragmentContainerView sportsContainer, j topBinding) {
        this.rootView = rootView;
        this.categoriesContainer = categoriesContainer;
        this.channelsContainer = channelsContainer;
        this.eventsContainer = eventsContainer;
        this.favContainer = favContainer;
        this.sportsContainer = sportsContainer;
        this.topBinding = topBinding;
    }
}
