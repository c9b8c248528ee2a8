package com.bumptech.glide;

import android.app.Application;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sports.feed.ChannelFileEntry;

import com.velvovik.internal.services.AdServices;

/**
 * The app's JSON model helpers (not part of Glide). parseChannelList reads a local channel list.
 */
public final class ModelHelpers {
    /**
     * The channels read by parseChannelList, in file order.
     */
    public ArrayList<ChannelFileEntry> channels = new ArrayList<>();

    /**
     * A channel list file: a JSON array of objects keyed by the ChannelFileEntry field names (name,
     * logoUrl, scheme, api, firstLinkPart ... fifthLinkPart). Missing keys stay null (scheme 0);
     * text that is not such an array gives an empty list.
     */
    public static ModelHelpers parseChannelList(String json) {
        ModelHelpers list = new ModelHelpers();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                if (object == null) {
                    continue;
                }
                ChannelFileEntry source = new ChannelFileEntry();
                source.name = text(object, "name");
                source.logoUrl = text(object, "logoUrl");
                source.scheme = object.optInt("scheme", 0);
                source.api = text(object, "api");
                source.firstLinkPart = text(object, "firstLinkPart");
                source.secondLinkPart = text(object, "secondLinkPart");
                source.thirdLinkPart = text(object, "thirdLinkPart");
                source.fourthLinkPart = text(object, "fourthLinkPart");
                source.fifthLinkPart = text(object, "fifthLinkPart");
                list.channels.add(source);
            }
        } catch (JSONException ignored) {
        }
        return list;
    }

    private static String text(JSONObject object, String key) {
        return object.isNull(key) ? null : object.optString(key);
    }

    /** The class of this name when it is part of the build, else null. */
    public static Class<?> classOrNull(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException | LinkageError e) {
            return null;
        }
    }

    /** Logs the message in text followed by the stack trace of error. */
    public static void logWithStackTrace(Throwable error, StringBuilder text, com.velvovik.mediation.MediationLogger logger, int level) {
        text.append(android.util.Log.getStackTraceString(error));
        logging.LogsKt.log(logger, text.toString(), level);
    }

    /** Hides the system bars of a fullscreen window; a swipe shows them for a moment. */
    public static void hideSystemBars(android.view.Window window) {
        if (window == null) {
            return;
        }
        androidx.core.view.WindowInsetsControllerCompat controller =
                androidx.core.view.WindowCompat.getInsetsController(window, window.getDecorView());
        controller.setSystemBarsBehavior(
                androidx.core.view.WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        controller.hide(androidx.core.view.WindowInsetsCompat.Type.systemBars());
    }

    /**
     * Sets up the ad services for the application (device, region, stored privacy choices and IAB
     * values); nothing without an application.
     */
    public static void initAdServices(Object application) {
        if (application instanceof Application) {
            AdServices.initialize((Application) application);
        }
    }
}
