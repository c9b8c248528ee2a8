package com.velvovik.mediation.api;

/**
 * Gets the events of a CAS ad object.
 */
public interface AdObjectListener {
    /** The ad made an impression. */
    void onImpression(com.velvovik.mediation.core.AdObject ad);
}
