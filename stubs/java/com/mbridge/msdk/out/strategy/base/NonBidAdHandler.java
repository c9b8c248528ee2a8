// Stand-in for the Mintegral SDK's NonBidAdHandler (com.mbridge.msdk.out.strategy.base): the base of
// the handlers that load by unit id. Holds the ids and posts callbacks to the main thread. Not the
// network SDK; only what this app calls.
package com.mbridge.msdk.out.strategy.base;

import android.os.Handler;
import android.os.Looper;

import com.mbridge.msdk.out.MBridgeIds;

public abstract class NonBidAdHandler {
    protected final Handler main = new Handler(Looper.getMainLooper());
    protected final String placementId;
    protected final String unitId;
    protected boolean ready;

    protected NonBidAdHandler(String placementId, String unitId) {
        this.placementId = placementId;
        this.unitId = unitId;
    }

    protected MBridgeIds ids() {
        return new MBridgeIds(placementId, unitId);
    }

    /** A load fills when the handler has a unit id. */
    protected boolean fills() {
        return unitId != null && !unitId.isEmpty();
    }

    public String getCreativeIdWithUnitId() {
        return ready ? "mb-" + unitId : null;
    }
}
