package app.ui2;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

public final class SwapDragCallback extends androidx.recyclerview.widget.CoM5 {

    public SwapDragCallback(int dragDirs, int swipeDirs) {
        super(dragDirs, swipeDirs);
    }

    @Override
    public final boolean throw_(RecyclerView recyclerView, androidx.recyclerview.widget.lpT2 viewHolder, androidx.recyclerview.widget.lpT2 viewHolder2) {
        DeviceShortcutAdapter deviceShortcutAdapter = (DeviceShortcutAdapter) recyclerView.getAdapter();
        int bindingAdapterPosition = viewHolder.getBindingAdapterPosition();
        int bindingAdapterPosition2 = viewHolder2.getBindingAdapterPosition();

        List currentList = (List) ((SettingsListFragment) deviceShortcutAdapter.fragmentRef.get()).viewModel.shortcuts.finally_();
        if (bindingAdapterPosition < bindingAdapterPosition2) {
            int i = bindingAdapterPosition;
            while (i < bindingAdapterPosition2) {
                Collections.swap(currentList, i, i + 1);
                i++;
            }
        } else {
            for (int i2 = bindingAdapterPosition; i2 > bindingAdapterPosition2; i2--) {
                Collections.swap(currentList, i2, i2 - 1);
            }
        }

        deviceShortcutAdapter.submitDeviceList(currentList);
        return true;
    }

    /**
     * Swipe does nothing.
     */
    @Override
    public final void import_(androidx.recyclerview.widget.lpT2 viewHolder) {
    }

    /**
     * Order is saved once when the drag ends, not on every move.
     */
    @Override
    public final void throws_(RecyclerView recyclerView, androidx.recyclerview.widget.lpT2 viewHolder) {
        super.throws_(recyclerView, viewHolder);
        viewHolder.itemView.setSelected(false);
        ((DeviceShortcutAdapter) recyclerView.getAdapter()).saveShortcuts();
    }

    @Override
    public final void while_(androidx.recyclerview.widget.lpT2 viewHolder, int i) {
        // viewHolder is null when the state becomes idle, hence the check.
        if (viewHolder != null) {
            viewHolder.itemView.setSelected(true);
        }
    }
}
