package com.velvovik.internal.content.nativead;

import com.velvovik.mediation.core.i_2;

/**
 * A native ad loader that bids with a network's token: N keeps the token it was given.
 */
public class c_2 implements i_2 {

    public String bidToken;

    public void N(String token) {
        bidToken = token;
    }
}
