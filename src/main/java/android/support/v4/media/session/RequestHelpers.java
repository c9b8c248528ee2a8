package android.support.v4.media.session;

import android.content.Context;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.Headers;

import com.velvovik.internal.content.AdContent;
import com.velvovik.mediation.core.AdapterRequest;

import model.AdError2;

/**
 * The app's API host (not part of the media library).
 */
public final class RequestHelpers {
    /** Stored by the splash when a host fails, so that the next start asks remote config. */
    public static final String ERROR_HOST = "https://error_pro.com";

    /**
     * The saved DataPreferences/api_host, ending in "/" so that feed paths can be appended. With
     * nothing saved, or the sentinel saved, the sentinel is returned as it is.
     */
    public static String apiHost(Context context) {
        String host = context.getSharedPreferences("DataPreferences", Context.MODE_PRIVATE)
                .getString("api_host", ERROR_HOST);
        if (host.equals(ERROR_HOST) || host.endsWith("/")) {
            return host;
        }
        return host.concat("/");
    }

    /**
     * Request headers from a name-to-value map (as AppHelpers.parseHeaders reads them), or null for
     * an empty map.
     */
    public static Headers toHeaders(HashMap<String, String> requestHeaders) {
        if (requestHeaders.isEmpty()) {
            return null;
        }
        Headers.Builder builder = new Headers.Builder();
        for (Map.Entry<String, String> entry : requestHeaders.entrySet()) {
            builder.add(entry.getKey(), entry.getValue());
        }
        return builder.build();
    }

    /**
     * A Mintegral SDK message as a load or show error: a message that says there is no ad is
     * "No Fill", one about the connection a network failure, one about a timeout a timeout; any
     * other keeps its text with code 0.
     */
    public static AdError2 mintegralError(String message) {
        if (message == null) {
            return new AdError2(0, null);
        }
        String text = message.toLowerCase(Locale.ROOT);
        if (text.contains("no fill") || text.contains("no ads")) {
            return AdError2.NOT_LOADED;
        }
        if (text.contains("network") || text.contains("connect")) {
            return AdError2.NETWORK_FAILURE;
        }
        if (text.contains("timeout")) {
            return AdError2.TIMEOUT;
        }
        return new AdError2(0, message);
    }

    /** The Mintegral placement id of a request: its "placement_id" setting, or "". */
    public static String mintegralPlacementId(AdapterRequest request) {
        if (request instanceof AdContent) {
            String placementId = ((AdContent) request).getString("placement_id");
            if (placementId != null) {
                return placementId;
            }
        }
        return "";
    }

    /**
     * Hands a request's extra settings to a Mintegral handler before it loads. The handlers of
     * this build take none.
     */
    public static void applyMintegralExtras(AdapterRequest request, Object handler) {
    }
}
