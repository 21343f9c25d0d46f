/*
 * Keeps the coordinator, ViewPager2 and TabLayout of a tabbed layout, each set once in the
 * constructor. The pager and tabs are also reachable as viewPager and tabLayout.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final ViewPager2 pager;
    @NonNull
    public final TabLayout tabs;

    static {
        DEFAULT_VALUE = 0;
    }

    /** The pager and its tabs under the export screen's names. */
    @NonNull
    public final ViewPager2 viewPager;
    @NonNull
    public final TabLayout tabLayout;

    public TabPagerBinding(DataBindingComponent bindingComponent, View root,
                           @NonNull CoordinatorLayout coordinator,
                           @NonNull ViewPager2 pager,
                           @NonNull TabLayout tabs) {
        // No observable slots, so nothing here schedules a rebind.
        super(bindingComponent, root, 0);
        this.coordinator = coordinator;
        this.pager = pager;
        this.tabs = tabs;
        // Same objects as pager and tabs, so linking tabs to pages through either pair acts on the
        // same widgets.
        this.viewPager = pager;
        this.tabLayout = tabs;
    }
}
