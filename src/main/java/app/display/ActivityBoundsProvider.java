package app.display;

import android.app.Activity;
import android.graphics.Rect;

/**
 * Provides the visible bounds of an activity.
 */
public interface ActivityBoundsProvider {
  /** Selects the provider for the current SDK of the Android OS. */
  static final FeatureSelector INSTANCE = FeatureSelector.INSTANCE;
  /** Gets the visible boundaries. */
  Rect getVisibleBounds(Activity activity);
}
