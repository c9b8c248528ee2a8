/*
 * Lists, as delivery contexts, the distinct backend name and priority pairs of transport contexts
 * that at least one stored event points to.
 */
package queries;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import transport.DeliveryContext;

/**
 * Database reads run inside a transaction. Kind 1 lists the delivery contexts that have stored
 * events.
 */
public final class ContextQuery {
    public final int kind;

    public ContextQuery(int kind) {
        this.kind = kind;
    }

    public Object apply(SQLiteDatabase database) {
        ArrayList<DeliveryContext> contexts = new ArrayList<>();
        // DISTINCT turns a context with many events into one entry, and an empty events table
        // gives an empty list.
        Cursor cursor = database.rawQuery("SELECT DISTINCT t.backend_name, t.priority FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
        try {
            while (cursor.moveToNext()) {
                contexts.add(new DeliveryContext(cursor.getString(0), cursor.getInt(1)));
            }
        } finally {
            cursor.close();
        }
        return contexts;
    }
}
