package app.detection.model;

import android.view.View;

import app.snackbar.touch.AdSessionConfig;

/**
 * Stand-in for the Open Measurement SDK's ad session (ad measurement, not rebuilt): it measures
 * nothing. It is only made once the SDK is activated (AdSession.createSession), which nothing in the
 * app does.
 */
public final class DefaultAdSession extends AdSession {
    public DefaultAdSession(AdSessionConfig config, AdSessionContext context) {
    }

    @Override
    public void addObstruction(View view, FriendlyObstruction friendlyObstruction) {
    }

    @Override
    public void dispose() {
    }

    @Override
    public void finish() {
    }

    @Override
    public void registerAdView(View view) {
    }

    @Override
    public void start() {
    }
}
