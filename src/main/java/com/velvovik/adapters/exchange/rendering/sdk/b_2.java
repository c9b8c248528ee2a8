package com.velvovik.adapters.exchange.rendering.sdk;

/**
 * The ad manager's context service (kind 17), holding the CAS id; in the role that hands caption
 * samples on (DispatchAdapter.writeSamples), d holds the caption outputs.
 */
public final class b_2 {
    /**
     * The caption outputs, in the role that hands caption samples on (DispatchAdapter.writeSamples).
     */
    public Object d;

    /** The ad manager's context service (kind 17): the CAS id. */
    public Object casId;

    public b_2(Object casId, int kind) {
        this.casId = casId;
    }
}
