/*
 * Callback contract for being told when the app's foreground state flips.
 */
package app.lifecycle;

public interface ForegroundListener {

    void onForegroundChanged(boolean foreground);
}
