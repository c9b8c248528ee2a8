// Stand-in for an AppMetrica internal (io.appmetrica.analytics.impl.tk_2): a database check that
// never passes here. Not the SDK; only what this app calls.
package io.appmetrica.analytics.impl;

import android.database.sqlite.SQLiteDatabase;

public final class tk_2 {
    public static boolean a(SQLiteDatabase database) {
        return false;
    }
}
