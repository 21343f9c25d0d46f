package app.datacollection;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

/**
 * Reads the default state of data collection.
 *
 */
public final class DataCollectionDefaults {

  /**
   * Key of the data collection flag in shared preferences and manifest meta-data.
   */
  private static final String DEFAULT_VALUE_KEY = "firebase_data_collection_default_enabled";

  /** Application context, device-protected on API 24 and above. */
  public final Context context;

  /**
   * On API 24 and above the context is replaced by its device-protected form, so the preferences
   * below are read from device-protected storage.
   */
  public DataCollectionDefaults(Context context, String persistenceKey) {
    if (Build.VERSION.SDK_INT >= 24) {
      context = ContextCompat.createDeviceProtectedStorageContext(context);
    }
    this.context = context;

    // The preferences file name is the fixed prefix plus persistenceKey; "abc" gives
    // "com.google.firebase.common.prefs:abc".
    persistenceKey = "com.google.firebase.common.prefs:" + persistenceKey;
    // Read once here; later changes to preferences or manifest are not seen by this final field.
    this.dataCollectionEnabled = retrieveDefaultDataCollectionFlag(persistenceKey, DEFAULT_VALUE_KEY);
  }

  /** Whether data collection is enabled by default. */
  public final boolean dataCollectionEnabled;

  /**
   * Lookup order is shared preferences, then manifest meta-data, then true.
   */
  private boolean retrieveDefaultDataCollectionFlag(String persistenceKey, String metadataKey) {
    SharedPreferences preferences = context.getSharedPreferences(persistenceKey, Context.MODE_PRIVATE);

    // Check if the value is set in shared preferences first.
    if (preferences.contains(DEFAULT_VALUE_KEY)) {
      return preferences.getBoolean(DEFAULT_VALUE_KEY, true);
    }

    // Fall back to meta-data in manifest, otherwise interpret missing value as "true".
    try {
      ApplicationInfo ai = null;
      PackageManager pm = context.getPackageManager();
      if (pm != null) {
        ai = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
      }

      // metaData is null when the manifest declares no meta-data at all.
      if (ai != null && ai.metaData != null && ai.metaData.containsKey(DEFAULT_VALUE_KEY)) {
        return ai.metaData.getBoolean(DEFAULT_VALUE_KEY);
      }
    } catch (PackageManager.NameNotFoundException e) {
    }
    // A missing value or unknown package name means enabled.
    return true;
  }
}
