package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.CoM1_2;
import androidx.databinding.com3_2;

import com.google.android.material.textview.MaterialTextView;

/**
 * Both constructors pass 0 to com3_2 and keep one container; the second accepts a ConstraintLayout
 * and stores it as a plain ViewGroup.
 */
public abstract class ContainerBindingBase extends com3_2 {
    public final ViewGroup container;

    public ContainerBindingBase(CoM1_2 bindingComponent, View root, ViewGroup container) {
        super(root, 0, bindingComponent);
        this.container = container;
    }

    public ContainerBindingBase(CoM1_2 bindingComponent, View root, ConstraintLayout container, AppCompatImageView imageView,
            MaterialTextView textView) {
        super(root, 0, bindingComponent);
        this.container = container;
    }
}
