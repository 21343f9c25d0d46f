/*
 * Forwards each window frame-metrics report to FrameMetricsTracker by passing the same
 * FrameMetrics to collect, measure, sample, record and report in that order; the window and drop
 * count are ignored.
 */
package app.ads;

import android.view.FrameMetrics;
import android.view.Window;

import metrics.FrameMetricsTracker;

public final class FrameMetricsListener implements Window.OnFrameMetricsAvailableListener {
    public final void onFrameMetricsAvailable(Window window, FrameMetrics frameMetrics, int dropCount) {
        FrameMetricsTracker.collect(frameMetrics);
        FrameMetricsTracker.measure(frameMetrics);
        FrameMetricsTracker.sample(frameMetrics);
        FrameMetricsTracker.record(frameMetrics);
        FrameMetricsTracker.report(frameMetrics);
    }
}
