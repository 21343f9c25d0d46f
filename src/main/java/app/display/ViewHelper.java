/*
 * Static one-line wrappers over platform setters: window cutout modes, accessibility headings,
 * image-source type checks and required networks for job builders.
 */
package app.display;

import android.app.job.JobInfo;
import android.graphics.ImageDecoder;
import android.net.NetworkRequest;
import android.view.View;
import android.view.WindowManager;

/**
 * View and platform utilities.
 */
public abstract class ViewHelper {
  /**
   * The window lays out into the display cutout area on every edge.
   */
  public static void setCutoutModeAlways(WindowManager.LayoutParams attr) {
    attr.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
  }

  /**
   * The window extends into cutouts only on the short edges.
   */
  public static void setCutoutModeShortEdges(WindowManager.LayoutParams attr) {
    attr.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
  }

  /** Throws ClassCastException if the object is not an ImageDecoder.Source. */
  public static void checkImageSource(Object source) {
    ImageDecoder.Source src = (ImageDecoder.Source) source;
  }

  public static void setHeadingAccessibility(View view) {
    view.setAccessibilityHeading(true);
  }

  /**
   * Changes the builder in place, so the builder's own return value is dropped.
   */
  public static void setRequiredNetworkRequest(JobInfo.Builder builder, NetworkRequest network) {
    builder.setRequiredNetwork(network);
  }
}
