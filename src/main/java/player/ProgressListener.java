/*
 * Callbacks for playback start, pause, resume, progress and completion.
 */
package player;

public interface ProgressListener {

    void onComplete();

    void onPause();

    void onProgress(long position, long duration);

    void onResume();

    void onStart();
}
