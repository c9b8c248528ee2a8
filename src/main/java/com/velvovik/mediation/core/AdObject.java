package com.velvovik.mediation.core;

/**
 * A CAS ad object and the listener of its events.
 */
public class AdObject {
    private com.velvovik.mediation.api.AdObjectListener listener;

    public com.velvovik.mediation.api.AdObjectListener getListener() {
        return listener;
    }

    public void setListener(com.velvovik.mediation.api.AdObjectListener listener) {
        this.listener = listener;
    }
}
