package com.velvovik.adapters.exchange.rendering.models;

import android.view.View;

/**
 * A creative: d holds its interaction controls (g), h its view.
 */
public class Creative {
    public Holder d;
    public View h;

    public static class Holder {
        public Interaction g;
    }

    public interface Interaction {
        /** The user interacted with the creative. */
        void h0();
    }
}
