/*
 * Builds FormatterSet objects from a plain context or an activity, each using the supplied
 * DensityProvider.
 */
package app.display;

import android.app.Activity;
import android.content.Context;

import app.util.FormatterSet;

public interface FormatterFactory {
  FormatterSet createFormatter(Context context, DensityProvider densityProvider);
  FormatterSet createFormatterForActivity(Activity activity, DensityProvider densityProvider);
}
