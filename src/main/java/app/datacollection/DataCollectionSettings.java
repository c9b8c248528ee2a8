/*
 * Decides once, when constructed, whether data collection is on. A boolean stored in a private
 * preferences file wins. If none is stored, the same key in the app's manifest metadata is used,
 * and otherwise the answer is true. The result and the context are kept in final fields.
 */
package app.datacollection;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;

import compat.StorageContextHelper;

/**
 * Settings for data collection.
 */
public final class DataCollectionSettings {

  private static final String METADATA_ENABLED = "firebase_data_collection_default_enabled";
  private static final String SHARED_PREFS_PREFIX = "com.google.firebase.common.prefs";
  public final Context appContext;
  public final boolean dataCollectionEnabled;

  public DataCollectionSettings(Context context, String prefKey) {

    // On API 24 and later the preferences are read through the context that StorageContextHelper
    // returns; older versions use the given context.
    appContext =
        Build.VERSION.SDK_INT >= 24
            ? StorageContextHelper.createDeviceProtectedStorageContext(context)
            : context;
    // Each prefKey gets its own file: prefKey "x" reads the file named by the prefix plus ":x".
    SharedPreferences preferences =
        appContext.getSharedPreferences(SHARED_PREFS_PREFIX + ":" + prefKey, Context.MODE_PRIVATE);
    if (preferences.contains(METADATA_ENABLED)) {
      dataCollectionEnabled = preferences.getBoolean(METADATA_ENABLED, true);
    } else {
      dataCollectionEnabled = readEnabledFlagFromManifestMetadata();
    }
  }

  private boolean readEnabledFlagFromManifestMetadata() {
    try {
      PackageManager pm = appContext.getPackageManager();
      if (pm != null) {
        ApplicationInfo applicationInfo =
            pm.getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);
        if (applicationInfo != null) {
          BaseBundle metaData = applicationInfo.metaData;
          if (metaData != null && metaData.containsKey(METADATA_ENABLED)) {
            return applicationInfo.metaData.getBoolean(METADATA_ENABLED);
          }
        }
      }
    } catch (PackageManager.NameNotFoundException ignored) {
    }
    // Reached when there is no package manager, no application info or no metadata key, or when
    // the package lookup fails, so collection defaults to on.
    return true;
  }

}
