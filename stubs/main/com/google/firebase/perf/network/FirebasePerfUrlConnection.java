// Stand-in for firebase-perf's FirebasePerfUrlConnection (firebase-perf is not served by any
// registry). Performance monitoring is not rebuilt: instrument hands the connection back as it is.
package com.google.firebase.perf.network;

public final class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {}

    public static Object instrument(Object connection) {
        return connection;
    }
}
