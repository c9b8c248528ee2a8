/*
 * Response body backed by an already-buffered byte source, with its length and raw Content-Type
 * header fixed at construction. contentType parses the header again on each call instead of
 * caching the result.
 */
package net.jalvovia;

import bytestream.BufferedByteSource;
import bytestream.BufferedByteSourceImpl;

import httpcore.HttpResponseBody;
import httpcore.MediaContentType;

import mediaparse.MediaTypeParser;

import mediatype.MediaTypeCompanion;

public final class ResponseBodyWrapper extends HttpResponseBody {
   public final String contentTypeHeader;
   /**
    * contentLength returns this value unchanged, so whatever the caller passed in is reported as
    * is.
    */
   public final long length;
   public final BufferedByteSourceImpl bodySource;

   public ResponseBodyWrapper(String contentTypeHeader, long length, BufferedByteSourceImpl bodySource) {
      this.contentTypeHeader = contentTypeHeader;
      this.length = length;
      this.bodySource = bodySource;
   }

   @Override
   public final long contentLength() {
      return this.length;
   }

   @Override
   public final MediaContentType contentType() {
      MediaContentType contentType = null;
      String header = this.contentTypeHeader;
      // A missing header yields a null content type without a parse attempt, while a present
      // header is parsed by MediaTypeParser.
      if (header != null) {
         MediaTypeCompanion companion = MediaContentType.COMPANION;
         contentType = MediaTypeParser.parse(header);
      }

      return contentType;
   }

   @Override
   public final BufferedByteSource source() {
      return this.bodySource;
   }
}
