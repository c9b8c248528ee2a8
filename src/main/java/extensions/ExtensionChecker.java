package extensions;

import android.os.ext.SdkExtensions;

/**
 * Reads the SDK extension level of the device (API 30 and above).
 */
public final class ExtensionChecker {

    private ExtensionChecker() {}

    /** The version of the given SDK extension, for example 30 for R or 1000000 for ad services. */
    public static int checkExtension(int extension) {
        return SdkExtensions.getExtensionVersion(extension);
    }
}
