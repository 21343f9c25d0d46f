/*
 * Abstract data-binding holder for a screen with a coordinator root, a toolbar, an item list, a
 * bottom bar and a view stub proxy. The constructor only stores the view references it is given,
 * and all binding logic is left to a subclass.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

public abstract class ListToolbarBinding extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_VALUE;

    public final LinearLayoutCompat bottomBar;

    public final RecyclerView itemList;

    public final MaterialToolbar toolbar;
    public final androidx.databinding.ViewStubProxy contentRoot;

    public final CoordinatorLayout rootLayout;

    static {
        DEFAULT_VALUE = 0;
    }

    public ListToolbarBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, androidx.databinding.ViewStubProxy contentRoot, CoordinatorLayout rootLayout, LinearLayoutCompat bottomBar, RecyclerView itemList, MaterialToolbar toolbar) {
        // The 0 is the local field count given to ViewDataBinding, so this base class reserves no
        // slots for observed fields.
        super(bindingComponent, view, 0);
        this.contentRoot = contentRoot;
        this.rootLayout = rootLayout;
        this.bottomBar = bottomBar;
        this.itemList = itemList;
        this.toolbar = toolbar;
    }
}
