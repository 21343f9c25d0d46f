package network;

/** Follows the start, stop and end of the screen a load belongs to. */
public interface LifecycleListener {
    void onStart();

    void onStop();

    void onDestroy();
}
