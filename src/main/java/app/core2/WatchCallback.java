/*
 * Callbacks reporting a watch operation's start, progress, result, cancellation, error and finish.
 */
package app.core2;

public interface WatchCallback {
    void onResult(DataType dataType);

    void onCancel();

    void onError();

    void onFinish();
    void onStart2();
    void onProgress(int i2);
}
