/*
 * Holds the main screen's views: app bar, avatar image, coordinator, pager, tabs, swipe-refresh
 * layout, divider and an included progress layout binding. The constructor also stores four of
 * these views under a second set of names. inflate creates the binding from a fixed layout id
 * without attaching it to a parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBinderMapperImpl;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Main screen binding with app bar, tabs, pager, refresh layout and an included progress layout.
 */
public abstract class MainBinding extends androidx.databinding.ViewDataBinding {

  public final AppCompatImageView avatarImage;

  public final TabLayout tabs;

  /**
   * This is the included layout's own binding, not a plain view, so its views are reached through
   * it.
   */
  public final ProgressIndicatorLayoutBinding progressLayout;

  public final CoordinatorLayout coordinator;

  public final View divider;

  public final SwipeRefreshLayout refreshLayout;

  public final AppBarLayout appBar;

  public final ViewPager2 pager;

  /** The blood oxygen screen's names: the today card's icon, the pull-to-refresh layout, the pager and its tabs. */
  public final AppCompatImageView todayMeasureIcon;
  public final SwipeRefreshLayout swipeRefresh;
  public final ViewPager2 viewPager;
  public final TabLayout tabLayout;

  public MainBinding(androidx.databinding.DataBindingComponent bindingComponent,
                     View root,
                     AppBarLayout appBar,
                     AppCompatImageView avatarImage,
                     CoordinatorLayout coordinator, ViewPager2 pager, ProgressIndicatorLayoutBinding progressLayout, View divider, SwipeRefreshLayout refreshLayout, TabLayout tabs) {
    // One local observable field is reserved for this binding.
    super(bindingComponent, root, 1);
    this.appBar = appBar;
    this.avatarImage = avatarImage;
    this.coordinator = coordinator;
    this.pager = pager;
    this.progressLayout = progressLayout;
    this.divider = divider;
    this.refreshLayout = refreshLayout;
    this.tabs = tabs;
    // Each alias is the same instance as its original: todayMeasureIcon is avatarImage,
    // swipeRefresh is refreshLayout, viewPager is pager and tabLayout is tabs.
    this.todayMeasureIcon = avatarImage;
    this.swipeRefresh = refreshLayout;
    this.viewPager = pager;
    this.tabLayout = tabs;
  }

  public static MainBinding inflate(LayoutInflater inflater, ViewGroup root) {
    // The root is never attached here. The caller adds the returned root view itself, and a null
    // component means the default binding component is used.
    return (MainBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, 2131558504, root, false, null);
  }

}
