package request;

/** Told the size a target's view will have, once it is known. */
public interface ResourceCallback {
    void onSizeReady(int width, int height);
}
