package com.velvovik.adapters.exchange.rendering.mraid.handler;

/**
 * Receives the messages the MRAID script sends: a value to handle, or the error handling one
 * raised.
 */
public interface MraidMessageHandler {

    void handleValue(String value);

    void onHandleError(Exception exception);
}
