package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binding for a list screen with a toolbar and a bottom bar. It has no mutable model, and every
 * reference is set once in the constructor.
 */
public abstract class ListToolbarBinding extends androidx.databinding.com3_2 {
    public static final int DEFAULT_VALUE;

    public final LinearLayoutCompat bottomBar;

    public final RecyclerView itemList;

    public final MaterialToolbar toolbar;
    public final androidx.databinding.cOm3_2 contentRoot;

    public final CoordinatorLayout rootLayout;

    static {
        DEFAULT_VALUE = 0;
    }

    public ListToolbarBinding(androidx.databinding.CoM1_2 bindingComponent, View view, androidx.databinding.cOm3_2 contentRoot, CoordinatorLayout rootLayout, LinearLayoutCompat bottomBar, RecyclerView itemList, MaterialToolbar toolbar) {
        super(view, 0, bindingComponent);
        this.contentRoot = contentRoot;
        this.rootLayout = rootLayout;
        this.bottomBar = bottomBar;
        this.itemList = itemList;
        this.toolbar = toolbar;
    }
}
