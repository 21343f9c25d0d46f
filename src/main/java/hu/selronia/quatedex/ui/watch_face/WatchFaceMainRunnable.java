/*
 * Runs one of four small jobs on WatchFaceMainFragment, chosen by kind, so a single Runnable type
 * serves each posted task. Kind 0 initializes FontLoader, and kind 1 reports the import duration
 * measured from importStartTime and shows a success snackbar. Kind 2 shows the floating buttons
 * again for the current pager page, and any other kind resets the tab title to zero percent.
 */
package hu.selronia.quatedex.ui.watch_face;

import anim.AnimUtils;
import app.ui.binding.MainPagerBinding3;
import hu.selronia.quatedex.R;
import app.keyset.SnackbarFactory;
import app.ui3.UnitFormatter;
import app.ui3.FontLoader;

public final class WatchFaceMainRunnable implements Runnable {
    public final int kind;
    public final WatchFaceMainFragment fragment;

    public WatchFaceMainRunnable(WatchFaceMainFragment f, int code) {
        this.kind = code;
        this.fragment = f;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                this.fragment.getContext();
                FontLoader.initialize();
                return;
            case 1:
                WatchFaceMainFragment localFragment = this.fragment;
                AnimUtils.reportImportTime(localFragment, localFragment.importStartTime);
                SnackbarFactory.make(localFragment.getView(), R.string.import_success, 0).show();
                return;
            case 2:
                WatchFaceMainFragment mainFragment = this.fragment;
                // The fragment must still have its binding, be added and not be removing;
                // otherwise nothing is shown.
                if (mainFragment.binding != null && mainFragment.isAdded() && !mainFragment.isRemoving()) {
                    // On page 1 only the secondary button is shown again, on page 2 both buttons
                    // are, and other pages are left as they are.
                    if (mainFragment.binding.pager.getCurrentItem() == 1) {
                        mainFragment.binding.fabSecondary.show();
                        return;
                    } else if (mainFragment.binding.pager.getCurrentItem() == 2) {
                        mainFragment.binding.fabPrimary.show();
                        mainFragment.binding.fabSecondary.show();
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            default:
                MainPagerBinding3 mainPagerBinding = this.fragment.binding;
                // With no binding the title is left unchanged instead of throwing.
                if (mainPagerBinding != null) {
                    // formatPercent(0, true) gives the text for zero percent, which replaces
                    // whatever title was shown.
                    mainPagerBinding.tabContent.titleText.setText(UnitFormatter.formatPercent(0, true));
                    return;
                }
        }
    }
}
