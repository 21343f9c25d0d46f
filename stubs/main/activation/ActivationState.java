// Stand-in for the Open Measurement SDK's activation state (ad measurement, which no registry here
// serves under these names): whether the SDK was activated. Nothing in the app activates it, so ad
// sessions are never created.
package activation;

public final class ActivationState {
    public static final ActivationState instance = new ActivationState();

    public volatile boolean activated;
}
