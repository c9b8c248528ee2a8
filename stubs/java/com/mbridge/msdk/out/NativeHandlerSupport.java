// Part of the stand-in for the Mintegral SDK's native handlers (com.mbridge.msdk.out): what
// MBNativeHandler and MBBidNativeHandler share. A load calls back one campaign (or an error without
// a unit id); registering views logs an impression and makes them report clicks. Not the network
// SDK.
package com.mbridge.msdk.out;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.mbridge.msdk.foundation.entity.CampaignEx;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public abstract class NativeHandlerSupport {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, Object> properties;
    private NativeListener.NativeAdListener listener;

    NativeHandlerSupport(Map<String, Object> properties) {
        this.properties = properties;
    }

    static Map<String, Object> properties(String placementId, String unitId) {
        Map<String, Object> map = new java.util.HashMap<>();
        map.put("placement_id", placementId);
        map.put("unit_id", unitId);
        return map;
    }

    public void setAdListener(NativeListener.NativeAdListener listener) {
        this.listener = listener;
    }

    void deliver(boolean fills, String error) {
        final Object unitId = properties.get("unit_id");
        main.post(() -> {
            NativeListener.NativeAdListener l = listener;
            if (l == null) return;
            if (!fills) {
                l.onAdLoadError(error);
                return;
            }
            // Unlike the Mintegral SDK, which fetches campaigns from its servers, this stub builds
            // one fixed test campaign with no icon, image or video url.
            Campaign campaign = new CampaignEx("Test ad " + unitId, "Native test ad", "Install",
                    4.5, 120, null, null, null, null, "1200x627");
            l.onAdLoaded(Collections.singletonList(campaign), 0);
        });
    }

    boolean hasUnitId() {
        Object unitId = properties.get("unit_id");
        return unitId != null && !unitId.toString().isEmpty();
    }

    public void registerView(View view, List<View> views, final Campaign campaign) {
        for (View v : views) {
            // Here a click only reports onAdClick, whereas the Mintegral SDK also opens the ad's
            // target.
            v.setOnClickListener(clicked -> {
                NativeListener.NativeAdListener l = listener;
                if (l != null) l.onAdClick(campaign);
            });
        }
        main.post(() -> {
            NativeListener.NativeAdListener l = listener;
            if (l != null) l.onLoggingImpression(0);
        });
    }

    public void unregisterView(View view, List<View> views, Campaign campaign) {
        for (View v : views) {
            v.setOnClickListener(null);
        }
    }

    void drop() {
        listener = null;
    }
}
