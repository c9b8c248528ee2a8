/*
 * Checks ChunkedTimeline, which turns a StreamManifest's periods into numbered periods and one
 * window. Each test builds a manifest with manifest(), where every period shares the same track
 * groups and a variant indexed in 2 s segments. The test passes that manifest with ten positional
 * constructor arguments and reads the results back through fillPeriod and fillWindow. The last
 * test covers DeferredRunnable, whose second argument picks which ManifestSource call it makes.
 */
package adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import playback.LiveSettings;
import playback.MediaEntry;
import playback.PeriodInfo;
import playback.WindowInfo;

import stream.PeriodEntry;
import stream.StreamManifest;
import stream.TrackGroup;
import stream.Variant;

public class ChunkedTimelineTest {
    /**
     * Passed for an unset duration or update period, and expected back wherever the timeline
     * leaves a default position unset.
     */
    static final long UNSET = -9223372036854775807L;

    /** Segments of 2 s each. */
    static final SegmentIndex TWO_SECOND_SEGMENTS = new SegmentIndex() {
        @Override
        public long segmentCount(long periodDurationUs) {
            // Integer division drops a trailing partial segment: 10 s gives 5 segments, and 5 s
            // would give 2.
            return periodDurationUs / 2_000_000L;
        }

        @Override
        public long getTimeUs(long segmentNum) {
            return segmentNum * 2_000_000L;
        }

        @Override
        public long segmentNum(long timeUs, long periodDurationUs) {
            // Rounds down to the segment that holds the time: 3 s gives segment 1, which getTimeUs
            // maps back to 2 s.
            return timeUs / 2_000_000L;
        }
    };

    static StreamManifest manifest(boolean dynamic, long durationMs, long updatePeriodMs, long... startsMs) {
        Variant variant = new Variant() {
            @Override
            public SegmentIndex index() {
                return TWO_SECOND_SEGMENTS;
            }
        };
        // Only the second group, of type 2, carries the variant; the first group is empty, and
        // every period gets this same list.
        List groups = Arrays.asList(new TrackGroup(1, Collections.emptyList()), new TrackGroup(2, Collections.singletonList(variant)));
        StreamManifest manifest = new StreamManifest();
        manifest.dynamic = dynamic;
        manifest.durationMs = durationMs;
        manifest.updatePeriodMs = updatePeriodMs;
        manifest.periods = new ArrayList();
        for (int i = 0; i < startsMs.length; i++) {
            // Start times are in milliseconds, and ids run p0, p1 and so on in order.
            manifest.periods.add(new PeriodEntry("p" + i, startsMs[i], groups));
        }
        return manifest;
    }

    @Test
    public void periodsAreNumberedFromFirstPeriodIndex() {
        StreamManifest manifest = manifest(false, 30_000, UNSET, 0, 10_000, 20_000);
        // The fourth argument, 5, is where numbering starts: the three periods get uids 5, 6 and
        // 7. So indexOf maps 7 to 2 and rejects 4, 8 and the String "7".
        ChunkedTimeline timeline = new ChunkedTimeline(0, 0, 0, 5, 1_000_000, 29_000_000, 0, manifest, new MediaEntry(), null);

        assertEquals(3, timeline.periodCount());
        assertEquals(7, timeline.periodUid(2));
        assertEquals(2, timeline.indexOf(7));
        assertEquals(-1, timeline.indexOf(4));
        assertEquals(-1, timeline.indexOf(8));
        assertEquals(-1, timeline.indexOf("7"));

        PeriodInfo period = timeline.fillPeriod(1, new PeriodInfo(), true);
        assertEquals("p1", period.id);
        assertEquals(6, period.uid);
        // 10 s is the gap between the starts at 10 000 and 20 000 ms, expressed in microseconds.
        assertEquals(10_000_000, period.durationUs);
        // The period starts 10 s into the presentation, and the fifth argument shifts the window
        // by 1 s, so the period sits 9 s into the window.
        assertEquals(9_000_000, period.positionInWindowUs);
        // The last period lasts until the end of the presentation.
        assertEquals(10_000_000, timeline.fillPeriod(2, new PeriodInfo(), false).durationUs);
        // Only indices 0 to 2 exist. The last period's 10 s is the 30 s manifest duration less its
        // 20 s start.
        assertThrows(IndexOutOfBoundsException.class, () -> timeline.periodUid(3));
    }

    @Test
    public void liveDefaultPositionSnapsToSegmentStart() {
        StreamManifest manifest = manifest(true, UNSET, 4_000, 0, 10_000);
        // 13 s is the default start that the snapping works from. Together with the 20 s argument,
        // a projection of 8 s reaches 21 s.
        ChunkedTimeline timeline = new ChunkedTimeline(0, 0, 0, 0, 0, 20_000_000, 13_000_000, manifest, new MediaEntry(), new LiveSettings());

        WindowInfo window = timeline.fillWindow(0, new WindowInfo(), 0);
        // 13 s lies 3 s into the second period, whose segment starts 2 s in: 12 s.
        assertEquals(12_000_000, window.defaultPositionUs);
        assertEquals(1, window.lastPeriodIndex);
        assertEquals(true, window.isDynamic);
        // A projection past the window's end leaves the position unset.
        assertEquals(UNSET, timeline.fillWindow(0, new WindowInfo(), 8_000_000).defaultPositionUs);
    }

    @Test
    public void staticManifestKeepsDefaultPositionAndRejectsLiveSettings() {
        StreamManifest manifest = manifest(false, 20_000, UNSET, 0);
        ChunkedTimeline timeline = new ChunkedTimeline(0, 0, 0, 0, 0, 20_000_000, 3_000_000, manifest, new MediaEntry(), null);
        // Unlike the live case, a static manifest keeps 3 s as given and does not move it to the 2
        // s segment start.
        assertEquals(3_000_000, timeline.fillWindow(0, new WindowInfo(), 0).defaultPositionUs);
        // A static manifest combined with live settings is rejected at construction.
        assertThrows(IllegalArgumentException.class,
                () -> new ChunkedTimeline(0, 0, 0, 0, 0, 0, 0, manifest, new MediaEntry(), new LiveSettings()));
    }

    @Test
    public void deferredRunnableReloadsOrRefreshes() {
        List<String> calls = new ArrayList<>();
        ManifestSource source = new ManifestSource() {
            @Override
            public void processManifest(boolean scheduleRefresh) {
                // Records the flag so the test can see which argument the runnable passed.
                calls.add("process " + scheduleRefresh);
            }

            @Override
            public void handleLoadCanceled(upstream.ParsingLoadable loadable, long loadDurationMs) {
            }

            @Override
            public void onTimeSyncError(java.io.IOException error) {
            }

            @Override
            public void reload() {
                calls.add("reload");
            }

            @Override
            public void resolveUtcTimingHttp(StreamManifest.UtcTiming utcTiming, upstream.ParsingLoadable.Parser parser) {
            }

            @Override
            public void loadNtpTimeOffset() {
            }
        };
        // Kind 0 calls reload() and kind 1 calls processManifest(false); the list keeps them in
        // call order.
        new DeferredRunnable(source, 0).run();
        new DeferredRunnable(source, 1).run();
        assertEquals(Arrays.asList("reload", "process false"), calls);
    }
}
