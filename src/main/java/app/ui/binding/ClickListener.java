/*
 * Inverse-binding listener that copies a switch's checked state back into the DndEntity held by
 * the owning binding's view model. The id fixed at construction picks the pair: 0 reads
 * bluetoothSwitch into setEnableBluetooth, and any other id reads notificationSwitch into
 * setEnableNotification.
 */
package app.ui.binding;

import dalnofen.DndEditViewModel;
import hu.selronia.quatedex.db.DndEntity;

public final class ClickListener implements androidx.databinding.InverseBindingListener {
    public final int id;
    public final CorrectionSettingsBinding owner;

    public ClickListener(CorrectionSettingsBinding binding, int id) {
        this.id = id;
        this.owner = binding;
    }

    @Override // androidx.databinding.InverseBindingListener
    public final void onChange() {
        switch (this.id) {
            case 0: {
                FragmentDndEditBinding fragmentDndEditBinding = this.owner;
                // The switch is read before any null check, so owner itself must not be null.
                boolean isChecked = fragmentDndEditBinding.bluetoothSwitch.isChecked();
                DndEditViewModel viewModel = fragmentDndEditBinding.viewModel;
                // A null view model, LiveData or entity at any level drops the change silently.
                if (viewModel != null) {
                    androidx.lifecycle.LiveData dndEntity = viewModel.dndEntity;
                    if (dndEntity != null) {
                        DndEntity entity = (DndEntity) dndEntity.getValue();

                        if (entity != null) {
                            // The entity is mutated in place; dndEntity gets no new value, so its
                            // observers are not told.
                            entity.setEnableBluetooth(isChecked);
                        }
                    }
                }
                return;
            }
            default: {
                FragmentDndEditBinding fragmentDndEditBinding2 = this.owner;
                boolean isChecked2 = fragmentDndEditBinding2.notificationSwitch.isChecked();
                DndEditViewModel viewModel2 = fragmentDndEditBinding2.viewModel;
                if (viewModel2 != null) {
                    androidx.lifecycle.LiveData dndEntity2 = viewModel2.dndEntity;
                    if (dndEntity2 != null) {
                        DndEntity entity = (DndEntity) dndEntity2.getValue();
                        if (entity != null) {
                            entity.setEnableNotification(isChecked2);
                        }
                    }
                }
                return;
            }
        }
    }
}
