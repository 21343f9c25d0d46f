/*
 * Binds a pager layout whose header is an included progress-indicator binding and passes
 * lifecycle, invalidation and rebinding down to it. The static table records the include at view
 * index 1, which is bound as index 3. The parent holds no variables, so executeBindings only
 * clears its own flags and runs the header's bindings. hasPendingBindings also checks the header,
 * so a pending header change keeps the parent marked as pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;


/**
 * Pager layout binding that includes the progress indicator layout and forwards its state to it.
 */
public final class ProgressLayoutBinding extends PagerLayoutBinding {

  /**
   * Sized for six views; setIncludes below fills in the one include.
   */
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts BINDING_INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);

  public static final SparseIntArray VIEW_IDS;

  public long dirtyFlags;

  static {
    // The include sits inside the view at index 1, is tagged incl_progress_indicator_layout and
    // becomes view index 3 with the given layout id.
    BINDING_INCLUDES.setIncludes(1, new String[]{"incl_progress_indicator_layout"}, new int[]{3}, new int[]{2131558567});
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(2131363228, 2);
    VIEW_IDS.put(2131363551, 4);
    VIEW_IDS.put(2131363107, 5);
  }

  public ProgressLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent,
                               View root,
                               AppBarLayout appBar,
                               CoordinatorLayout coordinator,
                               ViewPager2 pager,
                               ProgressIndicatorLayoutBinding pageHeader,
                               View divider) {
    super(bindingComponent, root, appBar, coordinator, pager, pageHeader, divider);
    // This makes the header a child of this binding so that it is bound and executed along with
    // it.
    setContainedBinding(pageHeader);
  }

  @Override
  public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The header gets the same owner, so its LiveData observers start and stop with this screen.
    this.pageHeader.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) return true;
    }
    if (pageHeader.hasPendingBindings()) return true;
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Full refresh is bit 8. The header is invalidated too, so its own views are rebound.
      dirtyFlags = 8L;
    }
    pageHeader.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0, the header binding, is watched, and only fieldId 0 from it marks bit 1.
    if (localFieldId == 0) {
      ProgressIndicatorLayoutBinding pageHeaderBinding = (ProgressIndicatorLayoutBinding) object;
      if (fieldId == 0) {
        synchronized (this) {
          dirtyFlags |= 1L;
          return true;
        }
      }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0L;
    }
    // Own flags are cleared first, then the header executes its pending bindings.
    executeBindingsOn(pageHeader);
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout has no variables, so every id is refused.
        return false;
    }
}
