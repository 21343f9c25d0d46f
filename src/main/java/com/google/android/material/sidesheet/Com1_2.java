package com.google.android.material.sidesheet;

import android.content.Context;
import android.util.TypedValue;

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

    /** The given density-independent size in pixels of the context's display. */
    public static float this_(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
