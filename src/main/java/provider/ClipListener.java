package provider;

/** Kind 13's helper below API 26; it keeps the TypedDelegate it serves. */
public class ClipListener {
    public final Object owner;

    public ClipListener(Object owner) {
        this.owner = owner;
    }
}
