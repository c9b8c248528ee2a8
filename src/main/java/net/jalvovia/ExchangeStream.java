/*
 * Low-level stream for one HTTP exchange. It covers writing the request headers and body, reading
 * the response headers, body and trailers, and cancelling or reusing the connection. Only
 * writeRequestHeaders, readResponseHeaders and createRequestBody declare checked exceptions.
 */
package net.jalvovia;

import bytestream.ByteSink;
import bytestream.ByteSource;
import bytestream.ByteStream;

import httpcore.HttpRequest;
import httpcore.HttpResponse;
import httpcore.ResponseBuilder;

import java.io.IOException;
import java.net.ProtocolException;

public interface ExchangeStream {
   ByteSource openResponseBody(HttpResponse response);

   ByteSink createRequestBody(HttpRequest request, long contentLength) throws ProtocolException;

   long reportedLength(HttpResponse response);

   void cancel();

   void writeRequestHeaders(HttpRequest request) throws IOException;

   boolean canReuse();

   ByteStream openTrailerSource();

   void finishRequest();

   void flushRequest();

   ExchangeCallback getExchange();

   ResponseBuilder readResponseHeaders(boolean expectContinue) throws IOException;
}
