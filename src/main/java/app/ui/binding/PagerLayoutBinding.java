/*
 * Abstract holder for a pager screen's views: an app bar, a coordinator, a ViewPager2, an included
 * progress-indicator binding and an overlay view, all set once at construction.
 */
package app.ui.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;

public abstract class PagerLayoutBinding extends androidx.databinding.ViewDataBinding {
    public static final int layoutVersion = 0;
    public final AppBarLayout appBar;
    public final CoordinatorLayout coordinator;
    public final ProgressIndicatorLayoutBinding pageHeader;
    public final ViewPager2 pager;
    public final View overlay;

    public PagerLayoutBinding(androidx.databinding.DataBindingComponent component, View view, AppBarLayout appBarLayout, CoordinatorLayout coordinatorLayout, ViewPager2 viewPager2, ProgressIndicatorLayoutBinding progressIndicatorLayoutBinding, View overlayView) {
        // The 1 reserves a single local observable slot in the base binding for subclasses to use.
        super(component, view, 1);
        this.appBar = appBarLayout;
        this.coordinator = coordinatorLayout;
        this.pager = viewPager2;
        this.pageHeader = progressIndicatorLayoutBinding;
        this.overlay = overlayView;
    }
}
