package verification;

/** A named log tag of the integrity check's service ("IntegrityService"), made by MultiTypeAction kind 5. */
public final class AppContainer {
    public final String tag;

    public AppContainer(String tag) {
        this.tag = tag;
    }
}
