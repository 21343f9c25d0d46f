/*
 * Runnable posted for the discover bottom sheet. Kind 0 shows its progress indicator, and any
 * other kind starts a new DiscoverTask on it. Both act only while the sheet's fragment has a view,
 * is added, is not removing and has a dialog, so a run that arrives after dismissal does nothing.
 */
package app.ui2;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import hu.selronia.quatedex.R;
import hu.selronia.quatedex.ui.main.MainDiscoverBottomSheetFragment;

public final class BottomSheetTask implements Runnable {
    public final int kind;
    public final DiscoverSheetShowListener sheet;

    public BottomSheetTask(DiscoverSheetShowListener mainDiscoverBottomSheetFragment, int kind) {
        this.kind=kind;
        this.sheet=mainDiscoverBottomSheetFragment;
    }

    @Override
    public final void run() {
        DiscoverSheetShowListener dlg=sheet;
        switch (kind) {
            case 0:
                MainDiscoverBottomSheetFragment fragment=sheet.fragment;
                if ((fragment.getView() != null) && fragment.isAdded() && (!fragment.isRemoving()) && (fragment.getDialog() != null)) {
                    ((LinearProgressIndicator) fragment.getView().findViewById(R.id.progress_indicator)).show();
                    return;
                } else {
                    return;
                }
            default:
                MainDiscoverBottomSheetFragment sheet=dlg.fragment;
                if ((sheet.getView() != null) && sheet.isAdded() && (!sheet.isRemoving()) && (sheet.getDialog() != null)) {
                    // The task is stored in loadTask before execute, so the fragment keeps a
                    // handle on the running load.
                    sheet.loadTask = new DiscoverTask(0);
                    sheet.loadTask.execute(new MainDiscoverBottomSheetFragment[]{sheet});
                    return;
                } else {
                    return;
                }
        }
    }
}
