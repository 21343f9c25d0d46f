/*
 * Declares one callback through which an implementer receives AppStateInfo updates.
 */
package app.metrics.frame;

import app.proto.AppStateInfo;

public interface AppStateListener {

  public abstract void onUpdateAppState(AppStateInfo appStateInfo);
}
