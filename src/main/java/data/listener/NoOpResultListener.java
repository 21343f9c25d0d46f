package data.listener;

import result.ResultPayload;

// Empty listener - does nothing
public final class NoOpResultListener implements ResultListener {
    /**
     * The payload is ignored, so null is accepted as well.
     */
    @Override
    public final void onDataReceived(ResultPayload resultPayload) {
        // Do nothing
    }
}
