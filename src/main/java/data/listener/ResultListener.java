/*
 * Callback interface whose single method receives a ResultPayload.
 */
package data.listener;

import result.ResultPayload;

public interface ResultListener {
    void onDataReceived(ResultPayload resultPayload);
}
