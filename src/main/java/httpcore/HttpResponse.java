package httpcore;

import okhttp3.Response;

/**
 * One HTTP response: status, headers and body.
 */
public final class HttpResponse {
    public final Response response;

    public HttpResponse(Response response) {
        this.response = response;
    }
}
