package httpcore;

import bytestream.BufferedByteSource;

/**
 * The body of an HTTP response: its length, content type and bytes.
 */
public abstract class HttpResponseBody {

    /** The byte count, or -1 when unknown. */
    public abstract long contentLength();

    /** The content type, or null when the response names none. */
    public abstract MediaContentType contentType();

    public abstract BufferedByteSource source();
}
