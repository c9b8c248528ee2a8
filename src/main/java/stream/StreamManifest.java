package stream;

import android.net.Uri;

import java.util.List;

import util.Units;

/**
 * A DASH media presentation description: its periods, whether it is live, and its timing.
 * Times are in milliseconds; -9223372036854775807L marks an unset time.
 */
public class StreamManifest {
    public boolean dynamic;
    public long durationMs;
    public long updatePeriodMs;
    public long publishTimeMs;
    public Uri location;
    public UtcTiming utcTiming;
    public List periods;

    public PeriodEntry period(int index) {
        return (PeriodEntry) periods.get(index);
    }

    public PeriodEntry getPeriod(int index) {
        return period(index);
    }

    /**
     * A period lasts until the next one starts. The last one lasts until the end of the
     * presentation, or is unset when the duration is.
     */
    public long periodDurationUs(int index) {
        if (index == periods.size() - 1) {
            return durationMs == -9223372036854775807L ? -9223372036854775807L : Units.msToUs(durationMs - period(index).startMs);
        }
        return Units.msToUs(period(index + 1).startMs - period(index).startMs);
    }

    /**
     * Where the client reads the server time from: a scheme and its value.
     */
    public static final class UtcTiming {
        public final String schemeIdUri;
        public final String value;

        public UtcTiming(String schemeIdUri, String value) {
            this.schemeIdUri = schemeIdUri;
            this.value = value;
        }
    }
}
