package com.google.android.material.bottomsheet;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import java.lang.ref.WeakReference;

/**
 * The bottom-sheet callback of the app's editor sheets: once the sheet is hidden, the editor
 * (held weakly in default__2) is dismissed, which reports its result. BottomSheetDialog cancels
 * its own dialog when hidden, which already reports it: only a dialog still showing is dismissed.
 */
public final class CoM1_2 extends BottomSheetBehavior.BottomSheetCallback {

    public Object default__2;

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN && default__2 != null) {
            DialogFragment editor = (DialogFragment) ((WeakReference) default__2).get();
            if (editor != null && editor.isAdded() && editor.getDialog() != null && editor.getDialog().isShowing()) {
                editor.dismissAllowingStateLoss();
            }
        }
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
    }
}
