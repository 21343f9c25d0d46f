/*
 * Refreshes a summary label in the call settings fragment's binding in two steps. Type 0 posts a
 * type 1 task on the view's next animation frame. Type 1 writes the summary text into the binding
 * and requests a rebind.
 */
package app.call.chart;

import app.core2.AppGuardNames;

import app.ui.binding.SettingsBinding2;
import app.ui.binding.SettingsFormBinding3;

public final class RefreshTask implements Runnable
{
    public final int type;
    public final CallSettingsFragment fragment;

    public RefreshTask(final CallSettingsFragment fragment, final int type) {
        this.type = type;
        this.fragment = fragment;
    }
    
    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                // Defer the refresh to the next animation frame
                if (this.fragment.binding != null && this.fragment.getView() != null) {
                    this.fragment.getView().postOnAnimation(new RefreshTask(this.fragment, 1));
                }
                return;
            default:
                // Checked again because the view can be destroyed during the frame that passed
                // since type 0 posted this task.
                if (this.fragment.binding != null && this.fragment.getView() != null) {
                    final SettingsBinding2 binding = (SettingsBinding2) this.fragment.binding;
                    final String summary = AppGuardNames.getSummary(this.fragment.getContext());
                    final SettingsBinding2 bindingImpl = binding;
                    bindingImpl.label = summary;
                    // Sets the label's dirty bit under the binding's lock, so requestRebind picks
                    // up the new text.
                    synchronized (bindingImpl) {
                        bindingImpl.mDirtyFlags |= 0x400000L;
                    }
                    bindingImpl.notifyPropertyChanged(19);
                    bindingImpl.requestRebind();
                }
                return;
        }
    }
}
