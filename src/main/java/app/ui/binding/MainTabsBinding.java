/*
 * Abstract data-binding base for a tabbed main screen: an app bar and a tab layout over a
 * ViewPager2 inside a coordinator layout. It also holds an overlay view and a nested binding for
 * the included progress indicator layout. The constructor stores them and declares one observable
 * local field.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class MainTabsBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public final @NonNull AppBarLayout appBar;
  public final @NonNull CoordinatorLayout coordinator;
  public final @NonNull ViewPager2 pager;
  /**
   * A nested binding, not a view; the included layout's views are reached through its own fields.
   */
  public final @NonNull ProgressIndicatorLayoutBinding contentBinding;
  public final @NonNull View overlay;
  public final @NonNull TabLayout tabs;

  public MainTabsBinding(DataBindingComponent _bindingComponent, @NonNull View _root,
      @NonNull AppBarLayout appBar, @NonNull CoordinatorLayout coordinator,
      @NonNull ViewPager2 pager, @NonNull ProgressIndicatorLayoutBinding contentBinding,
      @NonNull View overlay, @NonNull TabLayout tabs) {
    super(_bindingComponent, _root, 1);
    this.appBar = appBar;
    this.coordinator = coordinator;
    this.pager = pager;
    this.contentBinding = contentBinding;
    this.overlay = overlay;
    this.tabs = tabs;
  }

}
