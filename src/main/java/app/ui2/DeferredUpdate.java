package app.ui2;

import app.core2.AppGuardNames;
import app.ui.binding.DetailCardBinding;
import app.ui.binding.DualChoiceBinding;

public final class DeferredUpdate implements Runnable {
    public final int step;
    public final AuthSettingsFragment owner;

    public DeferredUpdate(AuthSettingsFragment owner, int step) {
        this.step = step;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (step) {
            case 0:
                final AuthSettingsFragment self = owner;
                // If the fragment is destroyed before we complete, don't do anything.
                if (self.binding != null && self.getView() != null) {
                    // The fragment can be destroyed before that frame runs, so step 1 repeats the
                    // same check.
                    self.getView().postOnAnimation(new DeferredUpdate(self, 1));
                }
                break;
            default:
                final AuthSettingsFragment self01 = owner;
                if (self01.binding != null && self01.getView() != null) {
                    DualChoiceBinding binding = self01.binding;
                    String text = AppGuardNames.getDisplayName(self01.getContext());
                    // The cast assumes the binding is always DetailCardBinding; any other
                    // binding type throws ClassCastException.
                    DetailCardBinding bindingImpl = (DetailCardBinding) binding;
                    // Store the text, mark it dirty and ask the binding to rebind.
                    bindingImpl.primaryText = text;
                    // Flags are updated under the binding's own lock.
                    synchronized (bindingImpl) {
                        bindingImpl.dirtyFlags |= 0x10L;
                    }
                    bindingImpl.notifyPropertyChanged(19);
                    bindingImpl.requestRebind();
                }
                break;
        }

    }
}
