package httpcore;

import okhttp3.Response;

/**
 * A response being assembled from the status line and headers read off the wire.
 */
public final class ResponseBuilder {
    public final Response.Builder builder;

    public ResponseBuilder(Response.Builder builder) {
        this.builder = builder;
    }
}
