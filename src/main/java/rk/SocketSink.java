package rk;

import app.ads.AdHolder;

/**
 * Writes to the socket of a socket holder (AdHolder kind 8).
 */
public final class SocketSink implements qk.Sink {

    public final AdHolder holder;

    public SocketSink(AdHolder holder) {
        this.holder = holder;
    }
}
