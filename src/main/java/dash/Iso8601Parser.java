/*
 * Turns the first line of a response body into milliseconds since the epoch. A regex splits the
 * line into a date-time and a zone designator. SimpleDateFormat reads the date-time as UTC, and
 * any offset other than Z is then subtracted. A line that doesn't match, a date that can't be
 * parsed or a missing line becomes a ManifestParseException.
 */
package dash;

import android.net.Uri;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import parsing.ManifestParseException;
import upstream.ParsingLoadable;

/**
 * Reads an ISO 8601 time, such as 2014-06-19T23:07:42Z or 2014-06-19T23:07:42+01:00, from the
 * first line of a server response and gives it in milliseconds since the epoch.
 */
public final class Iso8601Parser implements ParsingLoadable.Parser {
    /**
     * Group 1 lazily takes the date-time, group 2 is Z or an offset, group 4 its sign (U+2212
     * minus included), group 5 the hours and group 7 the optional minutes, with an optional colon.
     */
    private static final Pattern TIMESTAMP_WITH_TIMEZONE_PATTERN =
            Pattern.compile("(.+?)(Z|((\\+|-|\u2212)(\\d\\d)(:?(\\d\\d))?))");

    @Override
    public Long parse(Uri uri, InputStream inputStream) throws IOException {
        // An empty stream gives a null line, which makes matcher() throw a NullPointerException
        // that the catch below wraps.
        String firstLine = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8)).readLine();
        try {
            Matcher matcher = TIMESTAMP_WITH_TIMEZONE_PATTERN.matcher(firstLine);
            if (!matcher.matches()) {
                throw new ManifestParseException("Couldn't parse timestamp: " + firstLine, null);
            }
            String timestampWithoutTimezone = matcher.group(1);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = format.parse(timestampWithoutTimezone);
            long timestampMs = date.getTime();
            if (!"Z".equals(matcher.group(2))) {
                // Both ASCII minus and U+2212 give -1.
                long sign = "+".equals(matcher.group(4)) ? 1 : -1;
                long hours = Long.parseLong(matcher.group(5));
                String minutesString = matcher.group(7);
                // Minutes may be absent, as in "+05", and then count as zero.
                long minutes = minutesString == null || minutesString.isEmpty() ? 0 : Long.parseLong(minutesString);
                // For 23:07:42+01:00 the offset is 1 * (60 * 60 * 1000) = 3,600,000 ms, so
                // subtracting it gives 22:07:42 UTC.
                long timestampOffsetMs = sign * ((hours * 60 + minutes) * 60 * 1000);
                timestampMs -= timestampOffsetMs;
            }
            return timestampMs;
        } catch (ParseException | NullPointerException e) {
            throw new ManifestParseException("Couldn't parse timestamp: " + firstLine, e);
        }
    }
}
