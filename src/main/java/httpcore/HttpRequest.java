package httpcore;

import okhttp3.Request;

/**
 * One HTTP request: method, URL, headers and body.
 */
public final class HttpRequest {
    public final Request request;

    public HttpRequest(Request request) {
        this.request = request;
    }
}
