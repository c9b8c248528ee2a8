package androidx.fragment.app;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import ads.web.TextLoadListener;
import ads.web.UrlResultCallback;

/**
 * The "ls" link type of MediaHelper.resolveStream (not part of AndroidX): the answer of the IP
 * lookup API gives the viewer's address (its "ip" field when it is a JSON object, else the whole
 * answer), which takes the place of the placeholder text in the stream URL. The URL goes out with
 * the request headers; a failed lookup delivers "http://error".
 */
public final class IpLookupCallback implements TextLoadListener {
    public final UrlResultCallback callback;
    public final String api;
    public final String placeholder;
    public final HashMap<String, String> headers;

    public IpLookupCallback(UrlResultCallback callback, String api, String placeholder, HashMap<String, String> headers) {
        this.callback = callback;
        this.api = api;
        this.placeholder = placeholder;
        this.headers = headers;
    }

    @Override
    public void onResponse(String result, boolean success) {
        if (!success || result == null) {
            callback.deliver("http://error", null);
            return;
        }
        String ip = result.trim();
        try {
            ip = new JSONObject(ip).getString("ip");
        } catch (JSONException notJson) {
            // a plain-text answer is the address itself
        }
        callback.deliver(api.replace(placeholder, ip), headers);
    }
}
