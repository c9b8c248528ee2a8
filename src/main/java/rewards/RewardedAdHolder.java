package rewards;

import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;

/**
 * A rewarded ad shown through the mediation, and the callback told about its reward.
 */
public class RewardedAdHolder {
    public MediationRewardedAdCallback listener;
}
