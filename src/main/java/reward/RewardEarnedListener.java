/*
 * Forwards the ads SDK's reward event to the rewarded bridge's handler, without the reward item's
 * type or amount.
 */
package reward;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import app.ads.scar.ScarRewardedListenerBridge;

/**
 * Tells the rewarded handler that the user earned the reward.
 */
public final class RewardEarnedListener implements OnUserEarnedRewardListener {
    public final ScarRewardedListenerBridge bridge;

    public RewardEarnedListener(ScarRewardedListenerBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        // The handler is read from the bridge at call time.
        bridge.handler.onUserEarnedReward();
    }
}
