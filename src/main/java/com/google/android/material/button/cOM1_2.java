package com.google.android.material.button;

import android.content.Context;
import android.view.MenuItem;

import hu.selronia.quatedex.AndroidBroadcastReceiver;
import hu.selronia.quatedex.ui.BottomSheetMenuMoreDialogFragment;

/**
 * The "more" sheet's menu-item click listener (an app class that the release build placed in this
 * package). Kind 1, the refresh item: closes the sheet, then closes the watch connection and
 * connects again, as the device settings screen does after a change of mode.
 */
public final class cOM1_2 implements MenuItem.OnMenuItemClickListener {
    public final BottomSheetMenuMoreDialogFragment fragment;
    public final int kind;

    public cOM1_2(BottomSheetMenuMoreDialogFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (kind != 1) {
            return false;
        }
        Context context = fragment.requireContext().getApplicationContext();
        fragment.dismiss();
        AndroidBroadcastReceiver.sendConnectionClose(context);
        AndroidBroadcastReceiver.sendStateChangedOn(context, null, null, true, false, false);
        return true;
    }
}
