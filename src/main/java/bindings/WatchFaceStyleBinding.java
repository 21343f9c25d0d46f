/*
 * Abstract base binding: the constructor hands the component, root and observed-field count to
 * ViewDataBinding and keeps the toggle group, while viewModel is a plain public field whose
 * assignment triggers no rebinding here.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButtonToggleGroup;

import hu.selronia.quatedex.ui.watch_face.WatchFaceStyleViewModel;

/** A layout with one toggle group that picks a watch-face style option. */
public abstract class WatchFaceStyleBinding extends ViewDataBinding {
    public final MaterialButtonToggleGroup toggleGroup;
    public WatchFaceStyleViewModel viewModel;

    public WatchFaceStyleBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                 MaterialButtonToggleGroup toggleGroup) {
        super(bindingComponent, root, localFieldCount);
        this.toggleGroup = toggleGroup;
    }
}
