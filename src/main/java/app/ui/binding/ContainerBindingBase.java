package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * Both constructors pass 0 to ViewDataBinding and keep one container; the second accepts a ConstraintLayout
 * and stores it as a plain ViewGroup.
 */
public abstract class ContainerBindingBase extends ViewDataBinding {
    public final ViewGroup container;

    public ContainerBindingBase(DataBindingComponent bindingComponent, View root, ViewGroup container) {
        super(bindingComponent, root, 0);
        this.container = container;
    }

    public ContainerBindingBase(DataBindingComponent bindingComponent, View root, ConstraintLayout container, AppCompatImageView imageView,
            MaterialTextView textView) {
        super(bindingComponent, root, 0);
        this.container = container;
    }
}
