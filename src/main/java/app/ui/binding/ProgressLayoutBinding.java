package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;

import app.keyset.TaggedHolder;

/**
 * Pager layout binding that includes the progress indicator layout and forwards its state to it.
 */
public final class ProgressLayoutBinding extends PagerLayoutBinding {

  public static final TaggedHolder BINDING_INCLUDES = new TaggedHolder(6);

  public static final SparseIntArray VIEW_IDS;

  public long dirtyFlags;

  static {
    BINDING_INCLUDES.setIncludes(1, new String[]{"incl_progress_indicator_layout"}, new int[]{3}, new int[]{2131558567});
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(2131363228, 2);
    VIEW_IDS.put(2131363551, 4);
    VIEW_IDS.put(2131363107, 5);
  }

  public ProgressLayoutBinding(androidx.databinding.CoM1_2 bindingComponent,
                               View root,
                               AppBarLayout appBar,
                               CoordinatorLayout coordinator,
                               ViewPager2 pager,
                               ProgressIndicatorLayoutBinding pageHeader,
                               View divider) {
    super(bindingComponent, root, appBar, coordinator, pager, pageHeader, divider);
  }

  @Override
  public final void implements_(androidx.lifecycle.COM4_2 lifecycleOwner) {
    // The included header must receive the same lifecycle owner as this binding.
    super.implements_(lifecycleOwner);
    this.pageHeader.implements_(lifecycleOwner);
  }

  @Override
  public final boolean import_() {
    synchronized (this) {
      if (dirtyFlags != 0) return true;
    }
    // Pending work in the included header also counts as pending work for this binding.
    if (pageHeader.import_()) return true;
    return false;
  }

  @Override
  public final void private_() {
    synchronized (this) {
      // This sets bit 8 here and then resets the header too, so both this binding and its include
      // start dirty.
      dirtyFlags = 8L;
    }
    pageHeader.private_();
    interface_();
  }

  @Override
  public final boolean strictfp_(int localFieldId, int fieldId, Object object) {
    // Only localFieldId 0 with fieldId 0 sets bit 1. Everything else is reported as no change.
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
  public final void throws_() {
    // This binding writes no values itself. It clears its flags and leaves the remaining work to
    // pageHeader.
    synchronized (this) {
      dirtyFlags = 0L;
    }
    pageHeader.default__2();
  }
}
