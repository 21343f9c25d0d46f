package com.google.firebase.sessions;

/**
 * The session events' JSON encoding, as the transport's transformer calls it. SessionEvents and
 * SessionEvent are internal to the sessions library's Kotlin, so Kotlin code reaches them here.
 */
public final class COm6_2 {
    public static final COm6_2 default__2 = new COm6_2();

    private COm6_2() {
    }

    /** The event as JSON, with the library's own session event encoder. */
    public String native_(Object sessionEvent) {
        return SessionEvents.INSTANCE.getSESSION_EVENT_ENCODER$com_google_firebase_firebase_sessions().encode(sessionEvent);
    }

    /** The event's type, e.g. SESSION_START. */
    public String eventTypeName(Object sessionEvent) {
        return ((SessionEvent) sessionEvent).getEventType().name();
    }
}
