package util;

import androidx.media3.common.ParserException;
import androidx.media3.common.util.Util;

import parsing.ManifestParseException;

/**
 * Time values of manifests.
 */
public final class TimeUtil {
    private TimeUtil() {
    }

    /**
     * Parses an xs:dateTime value, such as 2014-06-19T23:07:42.000Z, into milliseconds since the
     * epoch.
     */
    public static long parseXsDateTime(String value) throws ManifestParseException {
        try {
            return Util.parseXsDateTime(value);
        } catch (ParserException e) {
            throw new ManifestParseException("Invalid date/time format: " + value, e);
        }
    }
}
