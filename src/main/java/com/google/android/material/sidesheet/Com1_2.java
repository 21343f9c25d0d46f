package com.google.android.material.sidesheet;

/**
 * Static helpers that the app's screens share (the release build merged them into one class under
 * this name). Each caller adds the helpers it calls.
 */
public final class Com1_2 {
    /** When the last accepted click happened, in wall-clock milliseconds. */
    public static long extends_;

    private Com1_2() {
    }

    /**
     * Accepts a click unless another one was accepted less than two seconds ago; a clock set back
     * behind the last click also accepts. An accepted click becomes the new last click.
     */
    public static boolean f() {
        long now = System.currentTimeMillis();
        long last = extends_;
        if (2000L + last <= now || last > now) {
            extends_ = now;
            return true;
        }
        return false;
    }
}
