package httpcore;

import okhttp3.Route;

/**
 * The route an HTTP exchange takes: address, proxy and socket address.
 */
public final class HttpRoute {
    public final Route route;

    public HttpRoute(Route route) {
        this.route = route;
    }
}
