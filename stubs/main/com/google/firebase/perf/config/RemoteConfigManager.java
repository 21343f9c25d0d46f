// Stand-in for firebase-perf's RemoteConfigManager (firebase-perf is not served). There is no remote config here:
// it holds no values.
package com.google.firebase.perf.config;

public class RemoteConfigManager {
    private static final RemoteConfigManager INSTANCE = new RemoteConfigManager();

    public static RemoteConfigManager getInstance() {
        return INSTANCE;
    }
}
