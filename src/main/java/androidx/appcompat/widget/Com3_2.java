package androidx.appcompat.widget;

/** Progress callbacks that the app's merged callback class takes and ignores. */
public interface Com3_2 {
    void break_(int i, float f);

    void implements_(int i);

    void package_(int i);
}
