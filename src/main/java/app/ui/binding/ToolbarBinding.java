/*
 * Holds a screen's coordinator, a FrameLayout and a MaterialToolbar for data binding, each set
 * once in the constructor. The class has no model field and observes nothing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

public abstract class ToolbarBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Always 0, assigned once in the static block.
     */
    public static final int DEFAULT_ID;

    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;

    public final FrameLayout frame;

    public final com.google.android.material.appbar.MaterialToolbar toolbar;

    static {
        DEFAULT_ID = 0;
    }

    public ToolbarBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout, FrameLayout frameLayout, com.google.android.material.appbar.MaterialToolbar materialToolbar) {
        // 0 observable local fields, so the base class tracks nothing.
        super(bindingComponent, view, 0);
        this.coordinator = coordinatorLayout;
        this.frame = frameLayout;
        this.toolbar = materialToolbar;
    }
}
