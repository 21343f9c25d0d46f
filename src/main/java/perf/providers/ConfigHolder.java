/*
 * A FrameListener that keeps the instance PerfLogger.getInstance returns, read once when the class
 * loads.
 */
package perf.providers;

import app.metrics.frame.FrameListener;

import logging2.PerfLogger;

public final class ConfigHolder implements FrameListener {
    public static final PerfLogger defaultConfig = PerfLogger.getInstance();
}
