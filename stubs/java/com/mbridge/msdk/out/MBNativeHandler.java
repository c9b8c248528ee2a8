// Stand-in for the Mintegral SDK's MBNativeHandler (com.mbridge.msdk.out): load calls back one
// campaign (or an error without a unit id). Not the network SDK; only what this app calls.
package com.mbridge.msdk.out;

import android.content.Context;

import java.util.Map;

public class MBNativeHandler extends NativeHandlerSupport {

    public MBNativeHandler(Map<String, Object> properties, Context context) {
        super(properties);
    }

    public static Map<String, Object> getNativeProperties(String placementId, String unitId) {
        return properties(placementId, unitId);
    }

    public void load() {
        deliver(hasUnitId(), "unitId is empty");
    }

    public void release() {
        drop();
    }
}
