// Stand-in for the Mintegral SDK's MBBidNativeHandler (com.mbridge.msdk.out): bidLoad calls back one
// campaign (or an error without a bid response). Not the network SDK; only what this app calls.
package com.mbridge.msdk.out;

import android.content.Context;

import java.util.Map;

public class MBBidNativeHandler extends NativeHandlerSupport {

    public MBBidNativeHandler(Map<String, Object> properties, Context context) {
        super(properties);
    }

    public static Map<String, Object> getNativeProperties(String placementId, String unitId) {
        return properties(placementId, unitId);
    }

    public void bidLoad(String bidToken) {
        deliver(bidToken != null && !bidToken.isEmpty(), "bid token is empty");
    }

    public void bidRelease() {
        drop();
    }
}
