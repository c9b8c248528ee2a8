package rk;

import app.ads.AdHolder;

/**
 * Writes to the socket of a socket holder (AdHolder kind 8).
 */
public final class d_2 implements qk.f0_2 {

    public final AdHolder holder;

    public d_2(AdHolder holder) {
        this.holder = holder;
    }
}
