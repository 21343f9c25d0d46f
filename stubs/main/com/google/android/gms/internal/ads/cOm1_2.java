// Stand-in for a helper class of the Google Mobile Ads SDK's internals that the release build folded app calls
// into (the SDK is not served; see MobileAds). Only the members the app calls: the gate "ads initialized" (the
// screens show "ads not initialized" while it is shut), open once MobileAds.initialize has been called, a layout inflater for list rows and a calendar field reset, and an animation-frame step (the watch protocol thins animations with it).
package com.google.android.gms.internal.ads;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Calendar;

public final class cOm1_2 {
    private cOm1_2() {}

    /** Whether the ads SDK stand-in has been initialized (MobileAds.initialize has completed). */
    public static boolean catch_() {
        try {
            com.google.android.gms.ads.MobileAds.getInitializationStatus();
            return true;
        } catch (IllegalStateException notInitialized) {
            return false;
        }
    }

    /** Inflates a row layout with the parent's context. */
    public static View throw_(ViewGroup context, int layoutId, ViewGroup root, boolean attach) {
        return LayoutInflater.from(context.getContext()).inflate(layoutId, root, attach);
    }

    /** Whether the device can be described (it has an address); the receiver then logs its details. */
    public static boolean class_(android.bluetooth.BluetoothDevice device) {
        return device != null && device.getAddress() != null;
    }

    /** Sets two calendar fields to their least values, e.g. minute and second to the start of an hour. */
    public static void break_(Calendar calendar, int field1, int minField1, int field2, int minField2) {
        calendar.set(field1, calendar.getActualMinimum(minField1));
        calendar.set(field2, calendar.getActualMinimum(minField2));
    }

    /**
     * Adds one frame of source (with that frame's duration) to target and hands back source's frame
     * next, for the following call: the watch protocol thins an animation with it.
     */
    public static android.graphics.drawable.Drawable super_(android.graphics.drawable.AnimationDrawable source,
            int index, android.graphics.drawable.AnimationDrawable target, android.graphics.drawable.Drawable frame,
            int next) {
        target.addFrame(frame, source.getDuration(index));
        return source.getFrame(next);
    }
}
