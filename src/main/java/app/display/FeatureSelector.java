package app.display;

import android.os.Build;

public final class FeatureSelector {
  public static final FeatureSelector INSTANCE = new FeatureSelector();

  public static final String TAG = ActivityBoundsProvider.class.getSimpleName();
  // androidx.window's BoundsHelper.getInstance, merged in by R8 (the real one is in androidx.window, served):
  // its per-SDK helpers here are R8-merged holders with no source (DefaultHolder, Api30Implementations), so
  // these lines stay as they were, out of the build.
  /**
   * Gets an implemented instance for the current SDK version.
   */
  /*
  public static ActivityBoundsProvider getForSdkVersion() {
    int sdkVersion = Build.VERSION.SDK_INT;
    // Checks go from the newest SDK down, so SDK 29 returns API29 and SDK 26 returns API24.
    if (sdkVersion >= 30) {
      return Api30Implementations.INSTANCE;
    } else if (sdkVersion >= 29) {
      return DefaultHolder.API29;
    } else if (sdkVersion >= 28) {
      return DefaultHolder.API28;
    } else if (sdkVersion >= 24) {
      return DefaultHolder.API24;
    } else {
      return DefaultHolder.DEFAULT;
    }
  }
  */
}
