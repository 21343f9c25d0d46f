package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import hu.selronia.quatedex.ui.watch_face.BottomSheetWatchFaceColorView;

/**
 * Binding with no observed fields and no view updates. strictfp_ always returns false, so field
 * changes never mark it dirty, and a pass only clears dirtyFlags.
 */
public final class WatchFaceColorBindingImpl extends WatchFaceColorBaseBinding {
   public static final SparseIntArray viewIdIndex = new SparseIntArray();
   /**
    * Starts at 0, and the constructor does not call private_(), so import_() reports false until
    * private_() sets bit 0.
    */
   public long dirtyFlags;

   static {
      viewIdIndex.put(2131363661, 1);
      viewIdIndex.put(2131363662, 2);
   }

   @Override
   public final boolean import_() {
      synchronized (this) {
         if (this.dirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public final void private_() {
      synchronized (this) {
         this.dirtyFlags = 1L;
      }
      this.interface_();
   }

   @Override
   public final boolean strictfp_(int localFieldId, int fieldId, Object object) {
      return false;
   }

   @Override
   public final void throws_() {
      synchronized (this) {
         this.dirtyFlags = 0L;
      }
   }

   public WatchFaceColorBindingImpl(androidx.databinding.CoM1_2 component, View view,
         BottomSheetWatchFaceColorView colorView, AppCompatImageView colorIcon, ConstraintLayout colorContainer) {
      super(component, view, colorView, colorIcon, colorContainer);
   }
}
