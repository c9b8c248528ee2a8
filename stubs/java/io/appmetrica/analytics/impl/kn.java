// Stand-in for an AppMetrica internal (io.appmetrica.analytics.impl.kn): a check on a database.
// Not the SDK; only what this app names.
package io.appmetrica.analytics.impl;

import android.database.sqlite.SQLiteDatabase;

public interface kn {
    boolean a(SQLiteDatabase database);
}
