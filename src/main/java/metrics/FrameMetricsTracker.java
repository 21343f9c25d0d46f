/*
 * Writes one metric of a drawn frame to the debug log under one tag on each call; the log label
 * names the metric, not the method: collect total, measure layout/measure, sample input, record
 * draw, report sync.
 */
package metrics;

import android.util.Log;
import android.view.FrameMetrics;

/**
 * Logs the durations of a drawn frame (AdActivity.measureLayoutCreationTime listens for them):
 * each call reports one of the frame's metrics, in milliseconds.
 */
public final class FrameMetricsTracker {
    private static final String TAG = "FrameMetrics";

    private FrameMetricsTracker() {
    }

    private static void log(String name, FrameMetrics frameMetrics, int metric) {
        // getMetric gives nanoseconds; dividing by 1,000,000.0 gives fractional milliseconds, so
        // 16,600,000 becomes 16.6 ms.
        Log.d(TAG, name + ": " + frameMetrics.getMetric(metric) / 1_000_000.0 + " ms");
    }

    public static void collect(FrameMetrics frameMetrics) {
        log("total", frameMetrics, FrameMetrics.TOTAL_DURATION);
    }

    public static void measure(FrameMetrics frameMetrics) {
        log("layout/measure", frameMetrics, FrameMetrics.LAYOUT_MEASURE_DURATION);
    }

    public static void sample(FrameMetrics frameMetrics) {
        log("input", frameMetrics, FrameMetrics.INPUT_HANDLING_DURATION);
    }

    public static void record(FrameMetrics frameMetrics) {
        log("draw", frameMetrics, FrameMetrics.DRAW_DURATION);
    }

    public static void report(FrameMetrics frameMetrics) {
        log("sync", frameMetrics, FrameMetrics.SYNC_DURATION);
    }
}
