/*
 * Pairs a rewarded handler and adapter with three callbacks built on this bridge: loadCallback,
 * which ScarFullscreenAdapter passes to RewardedAd.load, rewardCallback, which it passes to
 * RewardedAd.show, and a full-screen callback.
 */
package app.ads.scar;

import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import reward.RewardEarnedListener;
import scarbase.BaseScarListener;
import scarbase.FullScreenCallback;
import scarbase.RewardedLoadCallback;

public final class ScarRewardedListenerBridge extends BaseScarListener {

    public final ScarRewardedAdHandler handler;

    public final ScarFullscreenAdapter adapter;
    public final RewardedLoadCallback loadCallback = new RewardedLoadCallback(this, 1);
    public final RewardEarnedListener rewardCallback = new RewardEarnedListener(this);
    public final FullScreenCallback showCallback = new FullScreenCallback(this, 3);

    public ScarRewardedListenerBridge(ScarRewardedAdHandler handler, ScarFullscreenAdapter adapter) {
        this.handler = handler;
        this.adapter = adapter;
    }
}
