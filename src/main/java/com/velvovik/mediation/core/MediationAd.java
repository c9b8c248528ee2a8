package com.velvovik.mediation.core;

/**
 * A loaded ad as the mediation sees it: where it came from (unit, source network, creative), its
 * price and extras, and its release.
 */
public interface MediationAd {

    String getUnitId();

    void setUnitId(String unitId);

    /** The network type that filled the ad; 33 until the request fills in the real one. */
    int getSourceId();

    void setSourceId(int sourceId);

    String getCreativeId();

    void setCreativeId(String creativeId);

    /** The request parameters that travel with the ad, or null. */
    Object getExtras();

    void setExtras(Object extras);

    double getCostPerMille();

    void setCostPerMille(double costPerMille);

    /** 0 for a precise price, 1 for a bid floor price, 2 for an estimated one. */
    int getRevenuePrecision();

    void setRevenuePrecision(int revenuePrecision);

    String getSourceName();

    void destroy();
}
