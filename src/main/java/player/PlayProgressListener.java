/*
 * Callbacks for playback timing: duration changes, seeks, periodic ticks and position updates.
 */
package player;

public interface PlayProgressListener {

    void onDurationChanged(long position, long duration);

    void onSeekTo(long position, int progress);

    void onTick();

    void onTimeUpdate(long position, int progress);
}
