// Stand-in for the Vungle SDK's BidTokenCallback (com.vungle.ads). Not the network SDK; only what
// this app calls.
package com.vungle.ads;

public interface BidTokenCallback {
    void onBidTokenCollected(String bidToken);

    void onBidTokenError(String error);
}
