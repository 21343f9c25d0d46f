/*
 * Lets the user reorder device shortcuts by dragging. Each move reorders the view model's selected
 * shortcut list in place and submits it to the adapter again. The order is saved only when the
 * drag ends, in clearView.
 */
package app.ui2;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

public final class SwapDragCallback extends ItemTouchHelper.SimpleCallback {

    public SwapDragCallback(int dragDirs, int swipeDirs) {
        super(dragDirs, swipeDirs);
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder2) {
        DeviceShortcutAdapter deviceShortcutAdapter = (DeviceShortcutAdapter) recyclerView.getAdapter();
        int bindingAdapterPosition = viewHolder.getBindingAdapterPosition();
        int bindingAdapterPosition2 = viewHolder2.getBindingAdapterPosition();

        List currentList = (List) ((SettingsListFragment) deviceShortcutAdapter.fragmentRef.get()).viewModel.selectedShortcuts.getValue();
        // The dragged item moves by adjacent swaps, so every item in between shifts by one place.
        // Example: moving index 1 to 4 in [A,B,C,D,E] swaps (1,2), (2,3) and (3,4), which gives
        // [A,C,D,E,B].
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
        // Returning true tells ItemTouchHelper that the move was applied.
        return true;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // This removes the highlight set in onSelectedChanged and then saves the final order once.
        viewHolder.itemView.setSelected(false);
        ((DeviceShortcutAdapter) recyclerView.getAdapter()).saveShortcuts();
    }

    @Override
    public final void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int i) {
        // viewHolder is null when the drag is released, so no row is highlighted then.
        if (viewHolder != null) {
            viewHolder.itemView.setSelected(true);
        }
    }
}
