// Stand-in for the Mintegral SDK's MBBidNewInterstitialHandler
// (com.mbridge.msdk.newinterstitial.out): loadFromBid calls back loaded (or failed without a bid
// response); showFromBid calls back shown and closed. Not the network SDK; only what this app calls.
package com.mbridge.msdk.newinterstitial.out;

import android.app.Activity;
import android.content.Context;

import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import com.mbridge.msdk.out.strategy.base.BidAdHandler;

public class MBBidNewInterstitialHandler extends BidAdHandler {
    private NewInterstitialListener listener;

    public MBBidNewInterstitialHandler(Context context, String placementId, String unitId) {
        super(placementId, unitId);
    }

    public void setInterstitialVideoListener(NewInterstitialListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the Mintegral SDK, which fetches an ad over the network, this stub makes no request
     * and reports campaign and resource success for any token that passes the check.
     */
    public void loadFromBid(String bidToken) {
        final MBridgeIds ids = ids();
        main.post(() -> {
            NewInterstitialListener l = listener;
            if (l == null) return;
            if (!fills(bidToken)) {
                l.onResourceLoadFail(ids, "bid token is empty");
                return;
            }
            ready = true;
            l.onLoadCampaignSuccess(ids);
            l.onResourceLoadSuccess(ids);
        });
    }

    public boolean isBidReady() {
        return ready;
    }

    /**
     * Unlike the Mintegral SDK, which opens a full-screen ad, this stub displays nothing and posts
     * shown, video-complete and closed callbacks straight away.
     */
    public void showFromBid() {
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

    public void showFromBid(Activity activity) {
        showFromBid();
    }
}
