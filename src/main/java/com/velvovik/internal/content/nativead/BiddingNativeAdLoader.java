package com.velvovik.internal.content.nativead;

import com.velvovik.mediation.core.MediationAdLoader;

/**
 * A native ad loader that bids with a network's token: setBidToken keeps the token it was given.
 */
public class BiddingNativeAdLoader implements MediationAdLoader {

    public String bidToken;

    public void setBidToken(String token) {
        bidToken = token;
    }
}
