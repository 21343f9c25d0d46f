package app.detection.model;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.snackbar.touch.AdSessionConfig;

/**
 * Stand-in for the Open Measurement SDK's ad session (ad measurement, not rebuilt): it keeps the
 * registered ad view, the friendly obstructions and whether it runs, and measures nothing. It is
 * only made once the SDK is activated (AdSession.createSession), which nothing in the app does.
 */
public final class DefaultAdSession extends AdSession {
    public final AdSessionConfig config;
    public final AdSessionContext context;
    public final List<View> obstructions = new ArrayList<>();
    public WeakReference<View> adView;
    public boolean started;
    public boolean finished;

    public DefaultAdSession(AdSessionConfig config, AdSessionContext context) {
        this.config = config;
        this.context = context;
    }

    @Override
    public void addObstruction(View view, FriendlyObstruction friendlyObstruction) {
        if (!finished && !obstructions.contains(view)) {
            obstructions.add(view);
        }
    }

    @Override
    public void dispose() {
        obstructions.clear();
        adView = null;
    }

    @Override
    public void finish() {
        finished = true;
        started = false;
        dispose();
    }

    @Override
    public void registerAdView(View view) {
        if (!finished) {
            adView = new WeakReference<>(view);
        }
    }

    @Override
    public void start() {
        if (!finished) {
            started = true;
        }
    }
}
