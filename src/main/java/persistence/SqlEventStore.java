package persistence;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import ads.RowCallback;
import metrics.DropReason;
import queries.ContextQuery;

/**
 * Event and drop-count store on SQLite (tables events, log_event_dropped, transport_contexts and
 * global_log_event_state).
 */
public class SqlEventStore implements EventStore, MetricsStore {

    /** The time source of the store. */
    public interface Clock {
        long getTime();
    }

    /** Store settings: how old, in milliseconds, a stored event may get before cleanup drops it. */
    public static class Config {
        public long cleanupAgeMs;
    }

    public final SQLiteOpenHelper helper;
    public final Clock clock;
    public final Config config;

    public SqlEventStore(SQLiteOpenHelper helper, Clock clock, Config config) {
        this.helper = helper;
        this.clock = clock;
        this.config = config;
    }

    public SQLiteDatabase getDatabase() {
        return helper.getWritableDatabase();
    }

    /**
     * Runs callback over cursor and closes the cursor afterwards.
     */
    public static Object readCursor(Cursor cursor, RowCallback callback) {
        try {
            return callback.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    /**
     * Adds count to the drops recorded for logSource with reason.
     */
    public void recordDroppedEvents(int count, DropReason reason, String logSource) {
        SQLiteDatabase database = getDatabase();
        String[] args = {logSource, String.valueOf(reason.code)};
        Cursor cursor = database.rawQuery("SELECT events_dropped_count FROM log_event_dropped WHERE log_source = ? AND reason = ?", args);
        try {
            if (cursor.moveToFirst()) {
                database.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?",
                        new Object[]{count, logSource, reason.code});
                return;
            }
        } finally {
            cursor.close();
        }
        ContentValues values = new ContentValues();
        values.put("log_source", logSource);
        values.put("reason", reason.code);
        values.put("events_dropped_count", count);
        database.insert("log_event_dropped", null, values);
    }

    /**
     * Runs query in one transaction and returns its result.
     */
    public Object runInTransaction(ContextQuery query) {
        SQLiteDatabase database = getDatabase();
        database.beginTransaction();
        try {
            Object result = query.apply(database);
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }
}
