/*
 * Receives a loaded text response and whether the load succeeded; FallbackUrlResolver reads the
 * response only when success is true.
 */
package ads.web;

public interface TextLoadListener {
    void onResponse(String result, boolean success);
}
