package media;

import android.os.Bundle;

/**
 * Restores a BundleData from a Bundle.
 */
public interface BundleDataCreator {
    BundleData fromBundle(Bundle bundle);
}
