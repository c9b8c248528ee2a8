/*
 * Each getter and setter reads or writes one plain field, and the listener field is where a
 * network's show events are sent. The source name is worked out again on every call from the
 * current source id. Destroy only clears the listener, so the unit, price and creative data stay
 * readable afterwards.
 */
package com.velvovik.mediation.core;

import com.velvovik.internal.mediation.AdNetwork;
import com.velvovik.mediation.LoadedAd;
import com.velvovik.mediation.api.AdEventListener;

/**
 * Base of a network's loaded banner or fullscreen ad. It keeps what the mediation records about
 * the ad and the listener that receives its show events.
 */
public class AdapterAdBase implements LoadedAd {

    /**
     * The unit id starts empty rather than null, while the creative id and extras stay null until
     * they are set.
     */
    private String unitId = "";
    private int sourceId = 33;
    private String creativeId;
    private Object extras;
    private double costPerMille;
    /**
     * Starts at 2, the estimated precision in the scale of MediationAd, until the request reports
     * a more exact price.
     */
    private int revenuePrecision = 2;
    private AdEventListener listener;

    public AdEventListener getListener() {
        return listener;
    }

    public void setListener(AdEventListener listener) {
        this.listener = listener;
    }

    @Override
    public String getUnitId() {
        return unitId;
    }

    @Override
    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    @Override
    public int getSourceId() {
        return sourceId;
    }

    @Override
    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    @Override
    public String getCreativeId() {
        return creativeId;
    }

    @Override
    public void setCreativeId(String creativeId) {
        this.creativeId = creativeId;
    }

    @Override
    public Object getExtras() {
        return extras;
    }

    @Override
    public void setExtras(Object extras) {
        this.extras = extras;
    }

    @Override
    public double getCostPerMille() {
        return costPerMille;
    }

    @Override
    public void setCostPerMille(double costPerMille) {
        this.costPerMille = costPerMille;
    }

    @Override
    public int getRevenuePrecision() {
        return revenuePrecision;
    }

    @Override
    public void setRevenuePrecision(int revenuePrecision) {
        this.revenuePrecision = revenuePrecision;
    }

    @Override
    public String getSourceName() {
        // Looks the name up through AdNetwork from the current source id, so it follows any later
        // setSourceId, and for the default id it names that default network.
        return AdNetwork.get(sourceId).getName();
    }

    /** Drops the listener, so no event reaches the app after destroy. */
    @Override
    public void destroy() {
        listener = null;
    }
}
