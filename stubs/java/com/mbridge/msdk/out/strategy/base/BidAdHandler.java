// Stand-in for the Mintegral SDK's BidAdHandler (com.mbridge.msdk.out.strategy.base): the base of
// the handlers that load a bid response. Holds the ids and posts callbacks to the main thread. Not
// the network SDK; only what this app calls.
package com.mbridge.msdk.out.strategy.base;

import android.os.Handler;
import android.os.Looper;

import com.mbridge.msdk.out.MBridgeIds;

public abstract class BidAdHandler {
    protected final Handler main = new Handler(Looper.getMainLooper());
    protected final String placementId;
    protected final String unitId;
    protected boolean ready;

    protected BidAdHandler(String placementId, String unitId) {
        this.placementId = placementId;
        this.unitId = unitId;
    }

    protected MBridgeIds ids() {
        return new MBridgeIds(placementId, unitId);
    }

    /** A bid load fills when there is a bid response. */
    protected static boolean fills(String bidToken) {
        return bidToken != null && !bidToken.isEmpty();
    }

    public String getCreativeIdWithUnitId() {
        return ready ? "mb-bid-" + unitId : null;
    }
}
