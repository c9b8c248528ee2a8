package com.velvovik.adapters.exchange.rendering.models;

import android.view.View;

/**
 * A creative: its interaction controls and its view.
 */
public class Creative {
    public Holder interactionHolder;
    public View view;

    public static class Holder {
        public Interaction interaction;
    }

    public interface Interaction {
        /** The user interacted with the creative. */
        void onInteraction();
    }
}
