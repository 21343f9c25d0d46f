/*
 * Keeps a pager screen's coordinator, floating action button, view pager and tab layout for its
 * data-binding layout, and tracks no observable fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public abstract class MainPagerBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX = 0;
    public final CoordinatorLayout coordinator;
    public final ExtendedFloatingActionButton fab;
    /** The fab, under the name the call screen's contact rows click it by. */
    public final ExtendedFloatingActionButton actionButton;
    public final ViewPager2 viewPager;

    /**
     * Returns the same ViewPager2 object as the viewPager field.
     */
    public ViewPager2 getPager() {
        return viewPager;
    }

    public final TabLayout tabLayout;
    
    public MainPagerBinding(final DataBindingComponent bindingComponent, final View view, final CoordinatorLayout coordinator, final ExtendedFloatingActionButton fab, final ViewPager2 viewPager, final TabLayout tabLayout) {
        super(bindingComponent, view, 0);
        this.coordinator = coordinator;
        this.fab = fab;
        // actionButton and fab refer to one button object, so a click listener set through either
        // name replaces one set through the other.
        this.actionButton = fab;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
    }
}
