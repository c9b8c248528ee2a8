// Stand-in for AppLovin's MaxAdPlacer (com.applovin.mediation.nativeAds.adPlacer): the ad placer of
// a list, called members only. Not the network SDK.
package com.applovin.mediation.nativeAds.adPlacer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MaxAdPlacer {
    private final List<Object> placedAds = new ArrayList<>();

    /** Places the loaded ads, from the given position on. */
    public static void b(MaxAdPlacer placer, int position, Collection<Object> ads) {
        if (placer == null || ads == null) return;
        int index = Math.max(0, Math.min(position, placer.placedAds.size()));
        placer.placedAds.addAll(index, ads);
    }

    /** Drops the placed ads. */
    public static void c(MaxAdPlacer placer) {
        placer.placedAds.clear();
    }
}
