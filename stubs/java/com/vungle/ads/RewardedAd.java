// Stand-in for the Vungle SDK's RewardedAd (com.vungle.ads): a finished play also rewards. Not the
// network SDK; only what this app calls.
package com.vungle.ads;

import android.content.Context;

public class RewardedAd extends BaseFullscreenAd {

    public RewardedAd(Context context, String placementId) {
        super(context, placementId);
    }

    @Override
    protected void onPlayed(BaseAdListener listener) {
        if (listener instanceof RewardedAdListener) {
            ((RewardedAdListener) listener).onAdRewarded(this);
        }
    }
}
