package com.velvovik.mediation.core;

/**
 * A CAS ad object and the listener of its events.
 */
public class a_2 {
    private com.velvovik.mediation.api.a_2 listener;

    public com.velvovik.mediation.api.a_2 getListener() {
        return listener;
    }

    public void setListener(com.velvovik.mediation.api.a_2 listener) {
        this.listener = listener;
    }
}
