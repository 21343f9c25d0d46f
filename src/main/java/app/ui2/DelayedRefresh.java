/*
 * Redraws two lists of a settings fragment in two steps. Step 0 posts a new step-1 instance onto
 * the fragment's view. Any other step invalidates the primary and secondary lists of the fragment
 * that the holder's reference points to.
 */
package app.ui2;

import java.lang.ref.Reference;

public final class DelayedRefresh implements Runnable {
    public final int step;
    public final DeviceShortcutAdapter holder;

    public DelayedRefresh(DeviceShortcutAdapter holder, int step) {
        this.step = step;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch (step) {
            case 0:
                final Reference<SettingsListFragment> fragmentRef = holder.fragmentRef;
                // Posting defers the invalidation until the view's UI thread handles the queued
                // runnable.
                fragmentRef.get().getView().post(new DelayedRefresh(holder, 1));
                break;
            default:
                final Reference<SettingsListFragment> fragmentRef01 = holder.fragmentRef;
                fragmentRef01.get().binding.primaryList.invalidate();
                fragmentRef01.get().binding.secondaryList.invalidate();
                break;
        }
    }
}
