/*
 * Turns a text response into a URL for a UrlResultCallback by reading the JSON field named by key.
 * On failure it delivers an error marker; on success it delivers the URL, with the stored headers
 * unless the URL contains a pipe. Type 0 only tries plain JSON. Any other type also tries a
 * reversed, Base64-encoded, letter-shifted form of the same response before it falls back to an
 * error marker.
 */
package ads.web;

import android.util.Base64;

import com.applovin.impl.adview.ErrorReports;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class FallbackUrlResolver implements TextLoadListener {

    public final String key;

    public final UrlResultCallback listener;

    public final HashMap headers;

    /**
     * Type 0 selects the plain-JSON path, and every other value enables the encoded fallback.
     */
    public final int type;

    public FallbackUrlResolver(UrlResultCallback listener, String key, HashMap headers, int type) {
        this.type = type;
        this.listener = listener;
        this.key = key;
        this.headers = headers;
    }

    @Override
    public final void onResponse(String response, boolean success) {
        switch (this.type) {
            case 0:
                String key = this.key;
                UrlResultCallback listener = this.listener;
                if (!success) {
                    listener.deliver("http://error", null);
                    break;
                } else {
                    String url = null;
                    try {
                        url = new JSONObject(response).getString(key);
                    } catch (JSONException unused) {
                    }
                    // getString throws on bad JSON or a missing key, so url stays null in exactly
                    // those cases.
                    if (url == null) {
                        listener.deliver("https://error", null);
                        break;
                    } else {
                        // A URL containing "|" is delivered with null headers; otherwise the
                        // headers given at construction go with it.
                        HashMap headers = !url.contains("|") ? this.headers : null;
                        listener.deliver(url, headers);
                        break;
                    }
                }
            default:
                key = this.key;
                listener = this.listener;
                if (!success) {
                    listener.deliver("http://error", null);
                    break;
                } else {
                    String url = null;
                    try {
                        url = new JSONObject(response).getString(key);
                    } catch (JSONException unused) {
                    }
                    if (url == null) {
                        try {
                            // Fallback payload: reversed Base64 of "<shift>|<letter-shifted JSON>"
                            String fullString = (new StringBuilder(response)).reverse().toString();
                            // The limit of 2 keeps any later pipes inside the payload; with no
                            // pipe at all, reading parts[1] throws, and that exception is caught
                            // below.
                            String[] parts = (new String(Base64.decode(fullString, 0))).split("\\|", 2);
                            // A prefix that is not a number throws NumberFormatException, which is
                            // also caught below.
                            int shift = Integer.parseInt(parts[0]);
                            String encryptedData = parts[1];
                            StringBuilder decryptedData = new StringBuilder();
                            char[] charArray = encryptedData.toCharArray();
                            for (char c : charArray) {
                                if (Character.isLetter(c)) {
                                    int base = Character.isUpperCase(c) ? 65 : 97;
                                    // Shifts each letter back by shift within its case and wraps
                                    // around: with shift 3, 'c' gives (2 - 3 + 26) % 26 = 25,
                                    // which is 'z'. Adding 26 keeps the value non-negative for
                                    // shifts up to 26, and non-letters pass through unchanged.
                                    c = (char) (((c - base - shift + 26) % 26) + base);
                                }
                                decryptedData.append(c);
                            }
                            String json = decryptedData.toString();
                            url = null;
                            try {
                                url = (new JSONObject(json)).getString(key);
                            } catch (JSONException ignored) {
                            }

                            if (url == null) {
                                url = "https://error";
                            }
                        } catch (Exception e) {
                            url = ErrorReports.errorText(e, new StringBuilder("https://"));
                        }
                    }
                    HashMap headers = !url.contains("|") ? this.headers : null;
                    listener.deliver(url, headers);
                    break;
                }
        }
    }
}
