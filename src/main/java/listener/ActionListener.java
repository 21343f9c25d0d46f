package listener;

/** Told when an action fails or finishes. */
public interface ActionListener {
    void handleError();

    void onFinish();
}
