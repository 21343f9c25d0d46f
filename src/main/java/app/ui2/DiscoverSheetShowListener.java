/*
 * Runs when the bottom-sheet dialog appears and posts two BottomSheetTask steps on the sheet's
 * view: variant 0 after 100 ms and variant 1 after the platform's medium animation duration. Both
 * go on the view's animation timeline, and nothing is posted while the fragment has no view.
 */
package app.ui2;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import hu.selronia.quatedex.ui.main.MainDiscoverBottomSheetFragment;

public final class DiscoverSheetShowListener implements DialogInterface.OnShowListener {
    public final MainDiscoverBottomSheetFragment sheet;
    /** The sheet again, under the name BottomSheetTask reads. */
    public final MainDiscoverBottomSheetFragment fragment;

    public DiscoverSheetShowListener(MainDiscoverBottomSheetFragment sheet) {
        this.sheet = sheet;
        this.fragment = sheet;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        Fragment fragment = this.sheet;
        if (fragment.getView() != null) {
            fragment.getView().postOnAnimationDelayed(new BottomSheetTask(this, 0), 100L);
            fragment.getView().postOnAnimationDelayed(new BottomSheetTask(this, 1), fragment.getResources().getInteger(android.R.integer.config_mediumAnimTime));
        }
    }
}
