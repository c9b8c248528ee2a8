package ads;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ads.AdHolder;
import metrics.MetricsSnapshot;
import persistence.SqlEventStore;

/**
 * Reads query rows (kind 12: the dropped-event rows log_source, reason, events_dropped_count)
 * into a metrics snapshot. map collects the counts per log source; builder holds the snapshot's
 * parts (pending: the per-source list, source: the app namespace).
 */
public final class RowCallback {
    public final SqlEventStore store;
    public final HashMap map;
    public final AdHolder builder;
    public final int kind;

    public RowCallback(SqlEventStore store, HashMap map, AdHolder builder, int kind) {
        this.store = store;
        this.map = map;
        this.builder = builder;
        this.kind = kind;
    }

    /**
     * One entry per log source, each a map from reason code to dropped count.
     */
    public Object apply(Cursor cursor) {
        while (cursor.moveToNext()) {
            String logSource = cursor.getString(0);
            Map counts = (Map) map.get(logSource);
            if (counts == null) {
                counts = new HashMap();
                map.put(logSource, counts);
            }
            counts.put(cursor.getInt(1), cursor.getLong(2));
        }
        List sourceMetrics = (List) builder.pending;
        for (Object entry : map.entrySet()) {
            sourceMetrics.add(entry);
        }
        return new MetricsSnapshot(new ArrayList(sourceMetrics), (String) builder.source);
    }
}
