/*
 * Presents a stream manifest as a timeline with exactly one window whose periods mirror the
 * manifest's period list. Period uids are plain Integers counted from firstPeriodIndex, so indexOf
 * and periodUid convert between the two by adding or subtracting that base. fillPeriod places each
 * period by its manifest start time relative to period 0, shifted back by offsetInFirstPeriodUs.
 * fillWindow computes the default position, and for a moving live window it advances the position
 * by the requested projection and snaps it back to the start of the segment that contains it.
 */
package adapter;

import java.util.List;

import playback.LiveSettings;
import playback.MediaEntry;
import playback.PeriodInfo;
import playback.PeriodMarkers;
import playback.PlaybackTimeline;
import playback.WindowInfo;

import stream.PeriodEntry;
import stream.StreamManifest;
import stream.TrackGroup;
import stream.Variant;

import validation.Checks;
import util.Units;

public final class ChunkedTimeline extends PlaybackTimeline {
    public final long presentationStartUs;
    public final long windowStartUs;
    public final long elapsedRealtimeOffsetUs;
    /**
     * Uid of period 0; period i has uid firstPeriodIndex + i.
     */
    public final int firstPeriodIndex;
    /**
     * How far into period 0 the window begins; every period's window position is shifted back by
     * this amount.
     */
    public final long offsetInFirstPeriodUs;
    public final long windowDurationUs;
    public final long defaultPositionUs;
    public final StreamManifest manifest;
    public final MediaEntry mediaItem;
    public final LiveSettings liveConfiguration;

    public ChunkedTimeline(final long presentationStartUs, final long windowStartUs, final long elapsedRealtimeOffsetUs, final int firstPeriodIndex, final long offsetInFirstPeriodUs, final long windowDurationUs, final long defaultPositionUs, final StreamManifest manifest, final MediaEntry mediaItem, final LiveSettings liveConfiguration) {
        // A dynamic manifest must come with live settings and a static one must not; any other
        // pairing fails the check.
        Checks.checkArgument(manifest.dynamic == (liveConfiguration != null));
        this.presentationStartUs = presentationStartUs;
        this.windowStartUs = windowStartUs;
        this.elapsedRealtimeOffsetUs = elapsedRealtimeOffsetUs;
        this.firstPeriodIndex = firstPeriodIndex;
        this.offsetInFirstPeriodUs = offsetInFirstPeriodUs;
        this.windowDurationUs = windowDurationUs;
        this.defaultPositionUs = defaultPositionUs;
        this.manifest = manifest;
        this.mediaItem = mediaItem;
        this.liveConfiguration = liveConfiguration;
    }

    @Override
    public final int indexOf(final Object obj) {
        if (!(obj instanceof Integer)) {
            return -1;
        }
        // With firstPeriodIndex 5 and three periods, uid 7 maps to index 2, while uid 4 or 8 falls
        // outside and gives -1.
        final int intValue = (int) obj - this.firstPeriodIndex;
        return (intValue >= 0 && intValue < this.periodCount()) ? intValue : -1;
    }

    @Override
    public final PeriodInfo fillPeriod(final int periodIndex, final PeriodInfo period, final boolean setIds) {
        Checks.checkIndex(periodIndex, this.periodCount());
        final StreamManifest manifest = this.manifest;
        final String id = setIds ? manifest.period(periodIndex).id : null;
        // Uids are only filled in when setIds is true, and then they match periodUid for the same
        // index.
        final Integer value = setIds ? this.firstPeriodIndex + periodIndex : null;
        final long durationUs = manifest.periodDurationUs(periodIndex);
        // If period 0 starts at 1000 ms, period 2 starts at 5000 ms and the offset is 500000 us,
        // period 2 sits at 4000000 - 500000 = 3500000 us in the window; period 0 itself gets the
        // negative offset.
        period.set(id, value, 0, durationUs, Units.msToUs(manifest.period(periodIndex).startMs - manifest.period(0).startMs) - this.offsetInFirstPeriodUs, PeriodMarkers.EMPTY, false);
        return period;
    }

    @Override
    public final int periodCount() {
        return this.manifest.periods.size();
    }

    @Override
    public final Object periodUid(final int periodIndex) {
        Checks.checkIndex(periodIndex, this.periodCount());
        return this.firstPeriodIndex + periodIndex;
    }

    @Override
    public final WindowInfo fillWindow(final int windowIndex, final WindowInfo window, final long projectionUs) {
        // Index 0 is the only valid window index.
        Checks.checkIndex(windowIndex, 1);
        final StreamManifest manifest = this.manifest;
        final boolean dynamic = manifest.dynamic;
        long value = this.defaultPositionUs;
        snap: {
            // Snapping happens only when the manifest is dynamic, updatePeriodMs is set and
            // durationMs is still the sentinel; in every other case the stored default position is
            // used as it is.
            if (!dynamic || manifest.updatePeriodMs == -9223372036854775807L || manifest.durationMs != -9223372036854775807L) {
                break snap;
            }
            if (projectionUs > 0L) {
                value += projectionUs;
                // A projection that carries the position past the window's end makes the result
                // the sentinel and skips snapping.
                if (value > this.windowDurationUs) {
                    value = -9223372036854775807L;
                    break snap;
                }
            }
            // find the period holding the default position and the position inside it
            long positionInPeriodUs = this.offsetInFirstPeriodUs + value;
            long periodDurationUs = manifest.periodDurationUs(0);
            int periodIndex = 0;
            // The walk never goes beyond the last period, so a position past its end stays in that
            // period with a position larger than its duration.
            while (periodIndex < manifest.periods.size() - 1 && positionInPeriodUs >= periodDurationUs) {
                positionInPeriodUs -= periodDurationUs;
                periodIndex++;
                periodDurationUs = manifest.periodDurationUs(periodIndex);
            }
            final PeriodEntry period = manifest.period(periodIndex);
            final List groups = period.groups;
            int groupIndex = -1;
            // Only the first group of type 2 is used; if there is none, the position is left
            // unsnapped.
            for (int i = 0, size = groups.size(); i < size; ++i) {
                if (((TrackGroup) groups.get(i)).type == 2) {
                    groupIndex = i;
                    break;
                }
            }
            if (groupIndex != -1) {
                // snap the position to the start of its segment
                final SegmentIndex index = ((Variant) ((TrackGroup) period.groups.get(groupIndex)).variants.get(0)).index();
                if (index != null && index.segmentCount(periodDurationUs) != 0L) {
                    // If the position is 7.3 s into the period and its segment starts at 6 s,
                    // value drops by 1.3 s. An absent index or a zero segment count leaves value
                    // unchanged.
                    value = index.getTimeUs(index.segmentNum(positionInPeriodUs, periodDurationUs)) + value - positionInPeriodUs;
                }
            }
        }
        final Object defaultKey = WindowInfo.DEFAULT_KEY;
        final long updatePeriodMs = manifest.updatePeriodMs;
        // Uses the same test as the snapping guard above.
        final boolean movingWindow = manifest.dynamic && updatePeriodMs != -9223372036854775807L && manifest.durationMs == -9223372036854775807L;
        final int lastPeriodIndex = this.periodCount() - 1;
        final long offsetInFirstPeriodUs = this.offsetInFirstPeriodUs;
        // The window covers periods 0 through the last one and starts offsetInFirstPeriodUs into
        // the first.
        window.set(this.mediaItem, manifest, this.presentationStartUs, this.windowStartUs, this.elapsedRealtimeOffsetUs, true, movingWindow, this.liveConfiguration, value, this.windowDurationUs, lastPeriodIndex, offsetInFirstPeriodUs);
        return window;
    }

    @Override
    public final int windowCount() {
        return 1;
    }
}
