/*
 * Concrete image card binding that binds no data. invalidateAll marks it dirty and schedules a
 * pass, executeBindings only clears the flags, and the two images, text and card are left for
 * other code to fill.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class ImageCardAltBinding extends ImageCardBinding {
   public long dirtyFlags;
   /**
    * Maps three view ids to bound-view slots 1 to 3; the static block below fills it when the
    * class loads.
    */
   public static final SparseIntArray VIEW_ID_TO_INDEX = new SparseIntArray();

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if(this.dirtyFlags == 0L) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // Bit 2 is set, but no bit is tested here: any non-zero value just makes hasPendingBindings return
         // true.
         this.dirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No observable fields are registered, so field changes never dirty this binding.
      return false;
   }

   @Override
   public final void executeBindings() {
      synchronized(this) {
         // The pass does nothing but reset the flags, so hasPendingBindings returns false
         // afterwards.
         this.dirtyFlags = 0L;
      }
   }

   static {
      VIEW_ID_TO_INDEX.put(2131363769, 1);
      VIEW_ID_TO_INDEX.put(2131363768, 2);
      VIEW_ID_TO_INDEX.put(2131363766, 3);
   }

   public ImageCardAltBinding(DataBindingComponent bindingComponent, View root, MaterialTextView text, MaterialCardView card, AppCompatImageView firstImage, AppCompatImageView secondImage) {
      // The four views go to ImageCardBinding, which stores each under two names.
      super(bindingComponent, root, text, card, firstImage, secondImage);
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
