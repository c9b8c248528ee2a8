// Stand-in for the Mintegral SDK's RewardInfo (com.mbridge.msdk.out): whether a shown ad was
// watched to the end. Not the network SDK; only what this app calls.
package com.mbridge.msdk.out;

public class RewardInfo {
    private final boolean completeView;

    public RewardInfo(boolean completeView) {
        this.completeView = completeView;
    }

    public boolean isCompleteView() {
        return completeView;
    }
}
