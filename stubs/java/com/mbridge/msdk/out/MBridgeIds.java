// Stand-in for the Mintegral SDK's MBridgeIds (com.mbridge.msdk.out): the placement and unit ids an
// SDK callback reports. Not the network SDK; only what this app calls.
package com.mbridge.msdk.out;

public class MBridgeIds {
    private final String placementId;
    private final String unitId;

    public MBridgeIds(String placementId, String unitId) {
        this.placementId = placementId;
        this.unitId = unitId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getUnitId() {
        return unitId;
    }
}
