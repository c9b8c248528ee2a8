/* Stand-in for the Unity Ads SDK (SCAR bridge): only the members this app calls. */
package com.unity3d.scar.adapter.common;

import app.ads2.AdUnitConfig;

public final class a_2 {

    /** The error for a show before the ad loaded. */
    public static Object a(AdUnitConfig config) {
        return "Ad not loaded: " + config.adUnitId;
    }
}
