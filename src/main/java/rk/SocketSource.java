package rk;

import app.ads.AdHolder;

/**
 * Reads from the socket of a socket holder (AdHolder kind 8).
 */
public final class SocketSource implements qk.Source {

    public final AdHolder holder;

    public SocketSource(AdHolder holder) {
        this.holder = holder;
    }
}
