// Stand-in for the Pangle ad SDK's bidding token callback (called members only).
package com.bytedance.sdk.openadsdk.api.init;

public interface BiddingTokenCallback {
    void onBiddingTokenCollected(String bidToken);
}
