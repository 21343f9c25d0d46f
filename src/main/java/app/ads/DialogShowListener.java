/*
 * Show listener shared by two dialog owners and selected by mode. Mode 0 treats the owner as a
 * RewardedAdDialogFragment and starts a new ChartFragment timer once the dialog is visible; that
 * fragment cancels the timer on cancel, on dismiss and when its view is destroyed. Any other mode
 * treats the owner as an EditorBottomSheet, expands its sheet when a behavior exists, then calls
 * onContentReady.
 */
package app.ads;

import android.content.DialogInterface;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.dialog2.EditorBottomSheet;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final int mode;
    public final androidx.appcompat.app.AppCompatDialogFragment owner;

    /**
     * The owner's real type must match the mode, or the cast in onShow throws ClassCastException.
     */
    public DialogShowListener(androidx.appcompat.app.AppCompatDialogFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        switch (this.mode) {
            case 0:
                RewardedAdDialogFragment rewardedAdDialogFragment = (RewardedAdDialogFragment) this.owner;
                rewardedAdDialogFragment.timer = new ChartFragment(rewardedAdDialogFragment);
                rewardedAdDialogFragment.timer.start();
                return;
            default:
                EditorBottomSheet editorBottomSheet = (EditorBottomSheet) this.owner;
                BottomSheetBehavior bottomSheetBehavior = editorBottomSheet.behavior;
                if (bottomSheetBehavior != null) {
                    bottomSheetBehavior.setState(3);
                }
                com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog = (com.google.android.material.bottomsheet.BottomSheetDialog) dialogInterface;
                editorBottomSheet.onContentReady();
                return;
        }
    }
}
