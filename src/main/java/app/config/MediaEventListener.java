/*
 * Callback contract for player lifecycle events. Every callback receives the PlayerStateQuery of
 * the player that raised it, so a listener can read that player's flags and video size. Buffer
 * percentage, dimensions, positions, mute flag, state numbers and error values arrive as extra
 * arguments.
 */
package app.config;

public interface MediaEventListener {
    void onStarted(PlayerStateQuery player);

    void onPaused(PlayerStateQuery player);

    void onCompleted(PlayerStateQuery player);

    void onBufferProgress(PlayerStateQuery player, int percent);

    void onSizeChanged(PlayerStateQuery player, int width, int height);

    void onErrorOccurred(PlayerStateQuery player, int what, int extra, int code);

    void onPositionChanged(PlayerStateQuery player, long position);

    void onProgress(PlayerStateQuery player, long position, long duration);

    void onFailure(PlayerStateQuery player, com.bykv.vk.openvk.IlO.IlO.IlO.EO.cOm1_2 error);

    void onMuteChanged(PlayerStateQuery player, boolean muted);

    void onReady(PlayerStateQuery player);

    void onStateChanged(PlayerStateQuery player, int state);

    void onReleased(PlayerStateQuery player);
}
