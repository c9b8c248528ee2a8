package com.velvovik.adapters.exchange.rendering.mraid.handler;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the messages the MRAID script sends: each value is kept in order, and an error while
 * handling one is kept too.
 */
public class a_2 {

    public final List<String> messages = new ArrayList<>();

    public Exception error;

    public void a(String value) {
        messages.add(value);
    }

    public void c(Exception exception) {
        error = exception;
    }
}
