package com.velvovik.mediation.api;

/**
 * Gets the events of a CAS ad object.
 */
public interface a_2 {
    /** The ad made an impression. */
    void k(com.velvovik.mediation.core.a_2 ad);
}
