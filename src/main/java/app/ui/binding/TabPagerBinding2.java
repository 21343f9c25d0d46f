/*
 * Holds a tabbed screen's views for data binding: a coordinator, a ViewPager2 and a TabLayout,
 * each set once in the constructor and final thereafter.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerBinding2 extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_ID;

    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;

    public final ViewPager2 pager;

    public final TabLayout tabs;

    static {
        DEFAULT_ID = 0;
    }

    public TabPagerBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view, androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout, ViewPager2 viewPager2, TabLayout tabLayout) {
        // 0 observable local fields, so the base class tracks nothing.
        super(bindingComponent, view, 0);
        this.coordinator = coordinatorLayout;
        this.pager = viewPager2;
        this.tabs = tabLayout;
    }


}
