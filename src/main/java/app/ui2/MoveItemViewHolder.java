/*
 * Row holder for the shortcut settings list, whose action button moves the row's item between the
 * view model's enabled and disabled lists. The adapter's enabled flag says which list this adapter
 * shows. The item is removed at the row's position from that list and appended to the end of the
 * other. Both LiveData values are then set again so their observers refresh, and the adapter saves
 * the shortcuts.
 */
package app.ui2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.Reference;
import java.util.List;

import app.core2.ItemState;
import app.ui.binding.SettingsItemBindingBase;

public final class MoveItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final DeviceShortcutAdapter owner;
    public final SettingsItemBindingBase binding;

    public MoveItemViewHolder(DeviceShortcutAdapter deviceShortcutAdapter, SettingsItemBindingBase itemBinding) {
        super(itemBinding.getRoot());
        this.owner = deviceShortcutAdapter;
        this.binding = itemBinding;
        this.binding.actionButton.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // A position of -1 means the row is not bound. The id check limits the action to the
        // action button, the only view this holder listens to.
        if (this.getBindingAdapterPosition() > -1 && view.getId() == this.binding.actionButton.getId()) {
            DeviceShortcutAdapter owner = this.owner;
            // Moves the clicked item between the enabled and the disabled list
            if (owner.enabled) {
                int bindingAdapterPosition = this.getBindingAdapterPosition();
                Reference fragmentRef = owner.fragmentRef;
                List value = (List) ((SettingsListFragment) fragmentRef.get()).viewModel.enabledItems.getValue();
                // The row position is used directly as the index into the source list. For
                // example, with source [A,B,C], a tap at position 1 removes B, leaving [A,C], and
                // the disabled list gains B at its end.
                ItemState item = (ItemState) value.remove(bindingAdapterPosition);
                ((SettingsListFragment) fragmentRef.get()).viewModel.enabledItems.setValue(value);
                List targetList = (List) ((SettingsListFragment) fragmentRef.get()).viewModel.disabledItems.getValue();
                targetList.add(item);
                ((SettingsListFragment) fragmentRef.get()).viewModel.disabledItems.setValue(targetList);
                // Saving happens only after both lists are updated, so the saved state holds the
                // item in exactly one list.
                owner.saveShortcuts();
                return;
            }
            int bindingAdapterPosition = this.getBindingAdapterPosition();
            Reference fragmentRef = owner.fragmentRef;
            List value = (List) ((SettingsListFragment) fragmentRef.get()).viewModel.disabledItems.getValue();
            ItemState item = (ItemState) value.remove(bindingAdapterPosition);
            ((SettingsListFragment) fragmentRef.get()).viewModel.disabledItems.setValue(value);
            List targetList = (List) ((SettingsListFragment) fragmentRef.get()).viewModel.enabledItems.getValue();
            targetList.add(item);
            ((SettingsListFragment) fragmentRef.get()).viewModel.enabledItems.setValue(targetList);
            owner.saveShortcuts();
        }
    }
}
