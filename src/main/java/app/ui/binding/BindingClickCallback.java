package app.ui.binding;

import android.view.View;

import watchface.WatchFaceElement;

/**
 * The element row's action-button click callback, made by the mapper with the row binding and its
 * source id: a tap shows or hides the row's element and rebinds the row.
 */
public final class BindingClickCallback implements ActionButtonListener {
    public final WatchConnectionBinding binding;
    public final int sourceId;

    public BindingClickCallback(WatchConnectionBinding binding, int sourceId) {
        this.binding = binding;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        WatchFaceElement element = binding.state;
        if (element != null) {
            element.setVisible(!element.isEnabled());
            binding.setState(binding.state);
        }
    }
}
