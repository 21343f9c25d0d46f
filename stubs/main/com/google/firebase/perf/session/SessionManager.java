// Stand-in for firebase-perf's SessionManager (firebase-perf is not served): the shared instance, which holds no session.
package com.google.firebase.perf.session;

public class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();

    public static SessionManager getInstance() {
        return INSTANCE;
    }
}
