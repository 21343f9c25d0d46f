package crash;

/** What a crash-time settings continuation works on: the crash session and the crash's details. */
public final class CrashHolder {
    public Object first;
    public Object second;
    public CrashSession session;
}
