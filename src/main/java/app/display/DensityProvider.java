package app.display;

import android.content.Context;

/**
 * Provides the display density for a context.
 */
public interface DensityProvider {
  /**
   * The returned density is what FormatterFactory uses when it builds each FormatterSet.
   */
  float getDensity(Context context);
}
