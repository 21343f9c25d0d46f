package app.proto;

/** The application's process state, as AppStateListener is told it. */
public enum AppStateInfo {
    UNKNOWN,
    FOREGROUND,
    BACKGROUND
}
