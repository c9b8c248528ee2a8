// Stand-in for the Mintegral SDK's MBNewInterstitialHandler (com.mbridge.msdk.newinterstitial.out):
// load calls back loaded (or failed without a unit id); show calls back shown and closed. Not the
// network SDK; only what this app calls.
package com.mbridge.msdk.newinterstitial.out;

import android.app.Activity;
import android.content.Context;

import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import com.mbridge.msdk.out.strategy.base.NonBidAdHandler;

public class MBNewInterstitialHandler extends NonBidAdHandler {
    private NewInterstitialListener listener;

    public MBNewInterstitialHandler(Context context, String placementId, String unitId) {
        super(placementId, unitId);
    }

    public void setInterstitialVideoListener(NewInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        final MBridgeIds ids = ids();
        main.post(() -> {
            NewInterstitialListener l = listener;
            if (l == null) return;
            if (!fills()) {
                l.onResourceLoadFail(ids, "unitId is empty");
                return;
            }
            ready = true;
            l.onLoadCampaignSuccess(ids);
            l.onResourceLoadSuccess(ids);
        });
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Unlike the Mintegral SDK, which opens a full-screen ad, this stub displays nothing and posts
     * shown, video-complete and closed callbacks straight away.
     */
    public void show() {
        final MBridgeIds ids = ids();
        final boolean wasReady = ready;
        ready = false;
        main.post(() -> {
            NewInterstitialListener l = listener;
            if (l == null) return;
            if (!wasReady) {
                l.onShowFail(ids, "ad not ready");
                return;
            }
            l.onAdShow(ids);
            l.onVideoComplete(ids);
            l.onAdClose(ids, new RewardInfo(true));
        });
    }

    public void show(Activity activity) {
        show();
    }
}
