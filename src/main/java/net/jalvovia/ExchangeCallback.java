/*
 * Callback for one HTTP exchange: it is told when the request is sent or fails for an HttpCall,
 * can cancel, and reports the HttpRoute in use.
 */
package net.jalvovia;

import call.HttpCall;

import httpcore.HttpRoute;

import java.io.IOException;

public interface ExchangeCallback {
   void onRequestSent();

   void onFailure(HttpCall call, IOException e);

   void cancel();

   HttpRoute getRoute();
}
