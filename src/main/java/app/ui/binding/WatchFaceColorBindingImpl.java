package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import hu.selronia.quatedex.ui.watch_face.BottomSheetWatchFaceColorView;

/**
 * Binding with no observed fields and no view updates. onFieldChange always returns false, so field
 * changes never mark it dirty, and a pass only clears dirtyFlags.
 */
public final class WatchFaceColorBindingImpl extends WatchFaceColorBaseBinding {
   public static final SparseIntArray viewIdIndex = new SparseIntArray();
   /**
    * Starts at 0, and the constructor does not call invalidateAll(), so hasPendingBindings() reports false until
    * invalidateAll() sets bit 0.
    */
   public long dirtyFlags;

   static {
      viewIdIndex.put(2131363661, 1);
      viewIdIndex.put(2131363662, 2);
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.dirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         this.dirtyFlags = 1L;
      }
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public final void executeBindings() {
      synchronized (this) {
         this.dirtyFlags = 0L;
      }
   }

   public WatchFaceColorBindingImpl(androidx.databinding.DataBindingComponent component, View view,
         BottomSheetWatchFaceColorView colorView, AppCompatImageView colorIcon, ConstraintLayout colorContainer) {
      super(component, view, colorView, colorIcon, colorContainer);
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
