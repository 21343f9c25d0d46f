package app.lifecycle;

import android.os.Handler;

import app.location.LocationHelper;
// The walker's timer holder (see onForegroundChanged)
/*
import app.overlay.WeatherLocationCache;
*/

import logging2.ThreadFactory2;

import network2.NetworkHelper;

public final class ScheduledRunner implements ForegroundListener {
    public ScheduledRunner(ThreadFactory2 threadFactory, NetworkHelper networkHelper) {
        this.handlerFactory = networkHelper;
    }

    public static ScheduledRunner instance = null;

    public static ScheduledRunner getInstance() {
        if (instance == null) {
            final NetworkHelper handlerFactory = new NetworkHelper(18);
            final ThreadFactory2 threadFactory = new ThreadFactory2(18);
            instance = new ScheduledRunner(threadFactory, handlerFactory);
        }

        return instance;
    }

    public final NetworkHelper handlerFactory;

    public LocationHelper task;

    @Override
    public final void onForegroundChanged(boolean foreground) {
        // The ad SDK's view-visibility walker (Open Measurement), merged in by R8: its timer holder has no source
        // here (TaskRunnable keeps its other use out the same way) and no ad session is ever made, so these lines
        // stay as they were, out of the build.
        /*
        if (foreground) {
            WeatherLocationCache.show();
        } else {
            Handler handler = WeatherLocationCache.weatherLocationHandler;
            if (handler != null) {
                handler.removeCallbacks(WeatherLocationCache.task);
                WeatherLocationCache.weatherLocationHandler = null;
            }
        }
        */
    }

    public float level = 0.0f;

    public TrackerRegistry viewModel;
}
