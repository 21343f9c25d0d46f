package app.ui.binding;

import android.view.View;

import watchface.WatchFaceElement;

/**
 * The element row's action-button click callback, made by the mapper with the row binding and its
 * source id: a tap shows or hides the row's element, rebinds the row and redraws the editor's preview.
 */
public final class BindingClickCallback implements ActionButtonListener {
    public final WatchConnectionBinding binding;

    public BindingClickCallback(WatchConnectionBinding binding, int sourceId) {
        this.binding = binding;
    }

    @Override
    public void onClick(View view) {
        WatchFaceElement element = binding.state;
        if (element != null) {
            element.setVisible(!element.isEnabled());
            binding.setState(binding.state);
        }
        // The row's holder (ItemClickHolder) listened to this button before the binding took it over: it redraws the
        // editor's preview, so that the element shown or hidden appears on the dial or leaves it.
        View row = binding.getRoot();
        if (row.getParent() instanceof androidx.recyclerview.widget.RecyclerView) {
            ((View.OnClickListener) ((androidx.recyclerview.widget.RecyclerView) row.getParent()).getChildViewHolder(row)).onClick(view);
        }
    }
}
