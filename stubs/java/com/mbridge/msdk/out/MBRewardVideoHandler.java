// Stand-in for the Mintegral SDK's MBRewardVideoHandler (com.mbridge.msdk.out): load calls back
// loaded (or failed without a unit id); show calls back shown and closed, watched to the end. Not
// the network SDK; only what this app calls.
package com.mbridge.msdk.out;

import android.app.Activity;
import android.content.Context;

import com.mbridge.msdk.out.strategy.base.NonBidAdHandler;

public class MBRewardVideoHandler extends NonBidAdHandler {
    private RewardVideoListener listener;

    public MBRewardVideoHandler(Context context, String placementId, String unitId) {
        super(placementId, unitId);
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        final MBridgeIds ids = ids();
        main.post(() -> {
            RewardVideoListener l = listener;
            if (l == null) return;
            if (!fills()) {
                l.onVideoLoadFail(ids, "unitId is empty");
                return;
            }
            ready = true;
            l.onLoadSuccess(ids);
            l.onVideoLoadSuccess(ids);
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        final MBridgeIds ids = ids();
        final boolean wasReady = ready;
        ready = false;
        main.post(() -> {
            RewardVideoListener l = listener;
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
