package rk;

import app.ads.AdHolder;

/**
 * Reads from the socket of a socket holder (AdHolder kind 8).
 */
public final class e_2 implements qk.h0_2 {

    public final AdHolder holder;

    public e_2(AdHolder holder) {
        this.holder = holder;
    }
}
