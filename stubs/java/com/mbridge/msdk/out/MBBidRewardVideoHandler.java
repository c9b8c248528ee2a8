// Stand-in for the Mintegral SDK's MBBidRewardVideoHandler (com.mbridge.msdk.out): loadFromBid
// calls back loaded (or failed without a bid response); showFromBid calls back shown and closed,
// watched to the end. Not the network SDK; only what this app calls.
package com.mbridge.msdk.out;

import android.app.Activity;
import android.content.Context;

import com.mbridge.msdk.out.strategy.base.BidAdHandler;

public class MBBidRewardVideoHandler extends BidAdHandler {
    private RewardVideoListener listener;

    public MBBidRewardVideoHandler(Context context, String placementId, String unitId) {
        super(placementId, unitId);
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void loadFromBid(String bidToken) {
        final MBridgeIds ids = ids();
        main.post(() -> {
            RewardVideoListener l = listener;
            if (l == null) return;
            if (!fills(bidToken)) {
                l.onVideoLoadFail(ids, "bid token is empty");
                return;
            }
            ready = true;
            l.onLoadSuccess(ids);
            l.onVideoLoadSuccess(ids);
        });
    }

    public boolean isBidReady() {
        return ready;
    }

    public void showFromBid() {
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

    public void showFromBid(Activity activity) {
        showFromBid();
    }
}
