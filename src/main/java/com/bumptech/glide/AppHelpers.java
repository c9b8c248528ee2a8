package com.bumptech.glide;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

/**
 * The app's small helpers (not part of Glide).
 */
public final class AppHelpers {
    /**
     * The preferences file of the messaging part ("com.google.firebase.messaging").
     */
    public static SharedPreferences messagingPreferences(Context context) {
        return context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
    }

    /**
     * The zone the feeds write their dates and times in.
     */
    public static final String SERVER_TIME_ZONE = "UTC";

    /**
     * A format for pattern that reads and writes in the feeds' zone.
     */
    public static DateFormat feedDateFormat(String pattern) {
        DateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone(SERVER_TIME_ZONE));
        return format;
    }

    /**
     * Now in the feeds' zone as "dd/MM/yyyy|HH:mm:ss".
     */
    public static String feedNow() {
        return feedDateFormat("dd/MM/yyyy|HH:mm:ss").format(new Date());
    }

    /**
     * The epoch milliseconds of a feed date (dd/MM/yyyy) and time (HH:mm:ss).
     */
    public static long feedTimeMillis(String date, String time) throws ParseException {
        return feedDateFormat("dd/MM/yyyy|HH:mm:ss").parse(date + "|" + time).getTime();
    }

    /**
     * True once the given start has passed. A missing or unreadable date counts as not started.
     */
    public static boolean hasStarted(String date, String time) {
        try {
            return feedTimeMillis(date, time) <= System.currentTimeMillis();
        } catch (ParseException | NullPointerException e) {
            return false;
        }
    }

    /**
     * True once the given end has passed, so the event is over. A missing or unreadable end
     * counts as not over.
     */
    public static boolean hasEnded(String endDate, String endTime) {
        if (endDate == null || endTime == null) {
            return false;
        }
        return hasStarted(endDate, endTime);
    }

    /**
     * A 24-hour time (HH:mm:ss) as a 12-hour one, e.g. "19:30:00" gives "07:30 PM". Text that is
     * not such a time comes back unchanged.
     */
    public static String to12HourTime(String time) {
        try {
            Date parsed = new SimpleDateFormat("HH:mm:ss", Locale.US).parse(time);
            return new SimpleDateFormat("hh:mm a", Locale.US).format(parsed);
        } catch (ParseException e) {
            return time;
        }
    }

    /**
     * Header text "k=v&k2=v2" as a map; a value may hold "=", a key without a value maps to "",
     * and any spelling of user-agent is stored as "User-Agent".
     */
    public static HashMap<String, String> parseHeaders(String queryString) {
        HashMap<String, String> params = new HashMap<>();
        for (String param : Pattern.compile("\\&").split(queryString)) {
            String[] pair = Pattern.compile("\\=").split(param);
            String value = "";
            if (pair.length > 1) {
                value = pair[1];
                for (int i = 2; i < pair.length; i++) {
                    value = value + "=" + pair[i];
                }
            }
            if (pair[0].equalsIgnoreCase("user-agent")) {
                params.put("User-Agent", value);
            } else {
                params.put(pair[0], value);
            }
        }
        return params;
    }

    /**
     * A link stored in up to five parts, joined in order. Missing parts are skipped; null when no
     * part holds text.
     */
    public static String joinLinkParts(String first, String second, String third, String fourth, String fifth) {
        StringBuilder link = new StringBuilder();
        for (String part : new String[]{first, second, third, fourth, fifth}) {
            if (part != null) {
                link.append(part);
            }
        }
        return link.length() == 0 ? null : link.toString();
    }

    /** Makes a dialog's window fill the screen. */
    public static void fillScreen(android.view.Window window) {
        if (window != null) {
            window.setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
