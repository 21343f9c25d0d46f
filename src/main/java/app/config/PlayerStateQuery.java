/*
 * Read-only lifecycle flags and video size of a player, handed to MediaEventListener callbacks.
 */
package app.config;

public interface PlayerStateQuery {
    boolean isPrepared();

    boolean isPaused();

    boolean isCompleted();

    int getVideoWidth();

    boolean isPlaying();

    boolean isReleased();

    int getVideoHeight();

    boolean isStarted();
}
