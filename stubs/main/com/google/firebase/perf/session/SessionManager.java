// Stand-in for firebase-perf's SessionManager (firebase-perf is not served): holds the current performance session.
package com.google.firebase.perf.session;

public class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();
    private PerfSession perfSession = PerfSession.createWithId(null);

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public final PerfSession perfSession() {
        return perfSession;
    }

    public void setPerfSession(PerfSession perfSession) {
        this.perfSession = perfSession;
    }
}
