package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding with no observed fields and no view updates: a pass only clears dirtyFlags.
 */
public final class ActionBindingImpl extends ActionBaseBinding {
   public static final SparseIntArray viewIdIndex = new SparseIntArray();
   /**
    * Starts at 0, and the constructor does not call private_(), so import_() reports false until
    * private_() sets bit 0.
    */
   public long dirtyFlags;

   static {
      viewIdIndex.put(2131363713, 1);
      viewIdIndex.put(2131363712, 2);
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

   public ActionBindingImpl(androidx.databinding.CoM1_2 component, View view, MaterialButton button,
         MaterialTextView label) {
      super(component, view, button, label);
   }
}
