/*
 * Handles clicks on a watch-face element row. Both the row and its action button route to onClick,
 * which either refreshes the edit fragment's preview or changes the selection set held in its view
 * model.
 */
package hu.selronia.quatedex.ui.watch_face;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.WatchFaceBinding;
import watchface.ElementType;
import watchface.WatchFaceElement;

public final class ItemClickHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final WatchFaceBinding binding;

    public final WatchFaceAdapter2 adapter;

    public ItemClickHolder(WatchFaceAdapter2 watchFaceAdapter, WatchFaceBinding watchFaceBinding) {

        super(watchFaceBinding.getRoot());

        this.binding = watchFaceBinding;

        this.adapter = watchFaceAdapter;

        itemView.setOnClickListener(this);
        watchFaceBinding.actionButton.setOnClickListener(this);

    }

    @Override
    public final void onClick(View view) {

        int bindingAdapterPosition = getBindingAdapterPosition();

        // -1 means the holder is no longer bound, and clicks are then ignored.
        if (bindingAdapterPosition > -1) {

            int id = view.getId();
            WatchFaceAdapter2 adapter = this.adapter;
            watchface.TextElement textElement = (watchface.TextElement) adapter.mModelList.get(bindingAdapterPosition);
            WatchFaceBinding watchFaceBinding = this.binding;
            if (id == watchFaceBinding.actionButton.getId()) {
                // The action button asks for a dial preview update when the element is a dial and
                // a general preview refresh otherwise, then redraws the row.
                if (textElement.getWatchFaceElementType() == ElementType.dial) {
                    ((WatchFaceEditFragment) adapter.mFragment.get()).updateDialPreview();
                } else {
                    ((WatchFaceEditFragment) adapter.mFragment.get()).refreshPreview();
                }
                adapter.notifyItemChanged(bindingAdapterPosition);
            } else if (id == watchFaceBinding.container.getId()) {
                WatchFaceSet watchFaceSet = (WatchFaceSet) ((WatchFaceEditFragment) adapter.mFragment.get()).viewModel.selectionHolder.getValue();
                WatchFaceAdapter2 serviceConnection2 = (WatchFaceAdapter2) getBindingAdapter();
                // With multiSelect true, the set's first element is swapped for the clicked one.
                // The first element is removed and its row redrawn, and the clicked element is
                // added unless it was that first one, so clicking it again clears it.
                if (((Boolean) ((WatchFaceEditFragment) adapter.mFragment.get()).viewModel.multiSelect.getValue()).booleanValue()) {
                    watchface.TextElement watchFaceElement = watchFaceSet.first();
                    watchFaceSet.remove(watchFaceElement);
                    adapter.notifyItemChanged(serviceConnection2.mModelList.indexOf(watchFaceElement));
                    if (textElement != watchFaceElement) {
                        watchFaceSet.add(textElement);
                    }
                    ((WatchFaceEditFragment) adapter.mFragment.get()).viewModel.selectionHolder.setValue(watchFaceSet);
                } else if (watchFaceSet.contains(textElement)) {
                    watchFaceSet.remove(textElement);
                    adapter.notifyItemChanged(serviceConnection2.mModelList.indexOf(textElement));
                    ((WatchFaceEditFragment) adapter.mFragment.get()).viewModel.selectionHolder.setValue(watchFaceSet);
                } else {
                    watchFaceSet.add(textElement);
                    ((WatchFaceEditFragment) adapter.mFragment.get()).viewModel.selectionHolder.setValue(watchFaceSet);
                }
            }
        }
    }
}
