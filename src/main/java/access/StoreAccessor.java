package access;

/** What a directory set was completed with: its storage and its log directory (a File). */
public final class StoreAccessor {
    public Object store;
    public Object logDir;
}
