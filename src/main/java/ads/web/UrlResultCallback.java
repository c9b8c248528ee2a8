/*
 * Receives a resolved URL or an error marker, together with the request headers to use with it,
 * which may be null.
 */
package ads.web;

import java.util.Map;

public interface UrlResultCallback {
    void deliver(String url, Map headers);
}
