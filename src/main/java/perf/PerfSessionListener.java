/*
 * Callback contract through which implementers are handed a PerfSession to update.
 */
package perf;

import com.google.firebase.perf.session.PerfSession;

public interface PerfSessionListener {
    void updateSession(PerfSession perfSession);
}
