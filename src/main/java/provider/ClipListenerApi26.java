package provider;

/** Kind 13's helper from API 26 on. */
public class ClipListenerApi26 extends ClipListener {
    public ClipListenerApi26(Object owner) {
        super(owner);
    }
}
