package compat;

import android.content.Context;

/**
 * Context helpers for device-protected storage.
 */
public final class StorageContextHelper {

    private StorageContextHelper() {}

    /**
     * A context whose files and preferences live in device-protected storage, readable before the
     * user unlocks the device (API 24 and above).
     */
    public static Context createDeviceProtectedStorageContext(Context context) {
        return context.createDeviceProtectedStorageContext();
    }
}
