/*
 * Abstract ad session exposing view registration, obstruction, start, finish and dispose.
 * createSession returns a DefaultAdSession only when ActivationState reports activation, and
 * otherwise throws IllegalStateException.
 */
package app.detection.model;

import activation.ActivationState;
import app.snackbar.touch.AdSessionConfig;

import android.view.View;

public abstract class AdSession {
    public abstract void addObstruction(View view, FriendlyObstruction friendlyObstruction);

    public abstract void dispose();

    public abstract void finish();

    public abstract void registerAdView(View view);

    public abstract void start();

    /**
     * Callers must complete activation first, because the check reads the shared activation flag
     * on every call.
     */
    public static DefaultAdSession createSession(AdSessionConfig adSessionConfig, AdSessionContext adSessionContext) {
        if (ActivationState.instance.activated) {
            return new DefaultAdSession(adSessionConfig, adSessionContext);
        }
        throw new IllegalStateException("Method called before OM SDK activation");
    }
}
