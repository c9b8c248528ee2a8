/*
 * Wraps the lookup of the Context's no-backup files directory as a static call.
 */
package oscompat;

import android.content.Context;

import java.io.File;

/**
 * Context folders.
 */
public final class ContextHelper {
    private ContextHelper() {
    }

    public static File getNoBackupFilesDir(Context context) {
        return context.getNoBackupFilesDir();
    }
}
