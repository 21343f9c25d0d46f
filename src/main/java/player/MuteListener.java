/*
 * Callback that receives the new mute state when it changes.
 */
package player;

public interface MuteListener {
    void onMuteChanged(boolean muted);
}
