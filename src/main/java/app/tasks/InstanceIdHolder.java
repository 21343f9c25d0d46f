/*
 * Wraps a FirebaseInstanceId so it can be passed where a KeysetMarker is expected.
 */
package app.tasks;

import com.google.firebase.iid.FirebaseInstanceId;

public final class InstanceIdHolder implements crypto.markers.KeysetMarker {
    public final FirebaseInstanceId instanceId;

    public InstanceIdHolder(FirebaseInstanceId instanceId) {
        this.instanceId = instanceId;
    }
}
