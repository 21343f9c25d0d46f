/*
 * Binds one watch-face colour row and handles taps on its colorContainer. A tap records the row's
 * position in the adapter's selectedPosition. If the position is valid and the dialog fragment is
 * still referenced, the tap resets the view model's selected stop index to 0 when it would be out
 * of range for the new colour. It then publishes a clone of the row's colour to selectedColor. Any
 * exception along the way is logged and not rethrown.
 */
package hu.selronia.quatedex.ui.watch_face;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.WatchFaceColorBaseBinding;

import hu.selronia.quatedex.model.WatchFaceColor;

public final class WatchFaceColorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
{
    public final WatchFaceColorAdapter adapter;
    public final WatchFaceColorBaseBinding binding;
    public WatchFaceColorViewHolder(WatchFaceColorAdapter watchFaceColorAdapter, WatchFaceColorBaseBinding binding) {
        super(binding.rootView);
        this.adapter   = watchFaceColorAdapter;
        this.binding   = binding;
        binding.colorContainer.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v)
    {
        // getBindingAdapterPosition gives -1 when the holder is not bound, which the next check
        // rejects. That -1 is still stored in selectedPosition.
        this.adapter.selectedPosition = getBindingAdapterPosition();
        if (this.adapter.selectedPosition > -1
                && this.adapter.fragmentRef != null
                && this.adapter.fragmentRef.get() != null)
        {
            try {
                final WatchFaceColor watchFaceColor = (WatchFaceColor) this.adapter.getItem(this.adapter.selectedPosition);
                int seletedColorIndex = (Integer) ((BottomSheetWatchFaceColorDialogFragment) this.adapter.fragmentRef.get()).viewModel.selectedIndex.getValue();
                // The index is reset before the new colour is published, so whatever reacts to
                // selectedColor never sees an index past the new colour's stop count.
                if(seletedColorIndex >= watchFaceColor.getPositions().length)
                {
                    ((BottomSheetWatchFaceColorDialogFragment) this.adapter.fragmentRef.get()).viewModel.selectedIndex.setValue(0);
                }
                ((BottomSheetWatchFaceColorDialogFragment) this.adapter.fragmentRef.get()).viewModel.selectedColor.setValue(watchFaceColor.clone());
            } catch(Exception e) {
                // Errors such as a null selectedIndex value failing to unbox are logged here, and
                // the click is then ignored.
                Log.e("QuateDex", "BottomSheetWatchFaceColorDialogFragment.onClick() ", e);
            }
        }
    }
}
