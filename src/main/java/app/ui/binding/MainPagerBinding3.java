/*
 * Abstract binding holder for a paged main screen. It holds a collapsing app bar with a toolbar
 * and tabs, a ViewPager2 with a divider, two extended floating action buttons, and an included
 * progress layout bound as its own nested binding. It only stores the views that a concrete
 * subclass passes in, and it has no variables or binding logic of its own.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public abstract class MainPagerBinding3 extends androidx.databinding.ViewDataBinding
{
    public static final int DEFAULT_VALUE;

    static
    {
        DEFAULT_VALUE = 0;
    }

    public final AppBarLayout appBar;
    public final CollapsingToolbarLayout collapsingToolbar;

    /**
     * A nested binding for an included layout, so its views are reached through this object, not
     * as direct fields.
     */
    public final ProgressIndicatorLayoutBinding tabContent;

    public final TabLayout tabs;
    public final MaterialToolbar toolbar;

    /**
     * The container parameter is stored as coordinator, and fabSecondary comes before fabPrimary
     * in the parameter list. Both buttons share a type, so swapping those arguments would compile
     * and bind the wrong button.
     */
    public MainPagerBinding3(@NonNull androidx.databinding.DataBindingComponent rootComponent, @NonNull View root, @NonNull AppBarLayout appBar,
                             @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull CoordinatorLayout container, @NonNull ViewPager2 pager,
                             @NonNull ProgressIndicatorLayoutBinding tabContent, @NonNull View divider, @NonNull TabLayout tabs, @NonNull MaterialToolbar toolbar,
                             @NonNull ExtendedFloatingActionButton fabSecondary, @NonNull ExtendedFloatingActionButton fabPrimary) {
        // One observed-field slot in the base class.
        super(rootComponent, root, 1);
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.tabContent = tabContent;
        this.tabs = tabs;
        this.toolbar = toolbar;
        this.coordinator = container;
        this.pager = pager;
        this.divider = divider;
        this.fabPrimary = fabPrimary;
        this.fabSecondary = fabSecondary;
    }

    public final ViewPager2 pager;
    public final View divider;
    public final ExtendedFloatingActionButton fabPrimary;
    public final ExtendedFloatingActionButton fabSecondary;
    public final CoordinatorLayout coordinator;


}
