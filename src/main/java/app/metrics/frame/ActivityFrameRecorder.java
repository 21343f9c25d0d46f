/*
 * Totals the entries of the first SparseIntArray from a frame store into all, slow and frozen
 * counts, wrapped in a COM1_2 result. When recording has not started or no statistics exist, it
 * returns an empty result instead.
 */
package app.metrics.frame;

import android.app.Activity;
import android.util.SparseIntArray;

import com.google.firebase.perf.util.COM1_2;

import java.util.HashMap;

import app.ui4.TaskBridge;
import app.viewmodel.CompanionDeviceHelper;
import logging2.PerfLogger;

public final class ActivityFrameRecorder {

  public final Activity activity;
  public final TaskBridge frameStore;
  public final HashMap pendingMetrics;
  public boolean started = false;
  public static final PerfLogger logger = PerfLogger.getInstance();

  public ActivityFrameRecorder(Activity activity) {
    this.frameStore = new TaskBridge(14);
    this.pendingMetrics = new HashMap();
    this.activity = activity;
  }

  /**
   * Each of the three early exits calls the logger's touch and returns a COM1_2 built without
   * arguments; none of them throws.
   */
  public final COM1_2 buildMetrics() {
    if (!this.started) {
      logger.touch();
      return new COM1_2();
    }
    CompanionDeviceHelper deviceHelper = (CompanionDeviceHelper)this.frameStore.target;
    SparseIntArray[] sparseIntArrays = deviceHelper.getEmptySparseArrays();
    if (sparseIntArrays == null) {
      logger.touch();
      return new COM1_2();
    }
    // Only the first array is read, so any later arrays are ignored.
    SparseIntArray frameStats = sparseIntArrays[0];
    if (frameStats == null) {
      logger.touch();
      return new COM1_2();
    }
    int i1;
    int totalFrames = 0;
    int slowFrames = 0;
    int frozenFrames = 0;
    // Each key is checked against two thresholds and its value is added to the matching sums. For
    // example, key 20 with value 3 adds 3 to the total and the slow count, and key 800 with value
    // 1 adds 1 to all three. Frozen entries therefore also count as slow, and a key of exactly 16
    // is not slow.
    for (i1 = 0; i1 < frameStats.size(); i1++) {
      int frameCount = frameStats.keyAt(i1);
      int frameDuration = frameStats.valueAt(i1);
      totalFrames += frameDuration;
      if (frameCount > 700)  // frozenFrameThreshold
        frozenFrames += frameDuration;
      if (frameCount > 16)  // nominalFrameTime
        slowFrames += frameDuration;
    }
    com.google.firebase.perf.metrics.coM1_2 metric = new com.google.firebase.perf.metrics.coM1_2(totalFrames, slowFrames, frozenFrames);
    COM1_2 perfMetrics = new COM1_2(metric);
    return perfMetrics;
  }
}
