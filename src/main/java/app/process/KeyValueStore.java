package app.process;

/*
import app.support.PrefKeys;
*/

/**
 * Keyed store; DelegatingStore forwards its reads to one of these.
 */
public interface KeyValueStore {
    StorageDirs get(String str);

    boolean contains(String str);

    boolean isReady();

    // Takes the crash reporter's static session data, a type not in the tree (library code R8 merged in), kept as it was:
    /*
    void put(String str, long j, PrefKeys prefKeys);
    */
}
