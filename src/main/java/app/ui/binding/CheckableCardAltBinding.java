/*
 * Concrete checkable-tile binding that binds no data. invalidateAll marks it dirty and schedules a
 * pass, and executeBindings only clears the flags. The text, check box, icon and card therefore
 * keep whatever state other code gives them.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

public final class CheckableCardAltBinding extends CheckableCardBinding {
   public long dirtyFlags;
   /**
    * Maps three view ids to bound-view slots 1 to 3; the static block fills it when the class
    * loads.
    */
   public static final SparseIntArray VIEW_ID_TO_INDEX;

   static {
      VIEW_ID_TO_INDEX = new SparseIntArray();
      VIEW_ID_TO_INDEX.put(2131363769, 1);
      VIEW_ID_TO_INDEX.put(2131363768, 2);
      VIEW_ID_TO_INDEX.put(2131363766, 3);
   }

   public CheckableCardAltBinding(DataBindingComponent bindingComponent, View root, MaterialTextView checkableTileText, MaterialCardView checkableTileCard, MaterialCheckBox checkableTileBox, AppCompatImageView checkableTileIcon) {
      // The four views go straight to CheckableCardBinding, which stores them as final fields.
      super(bindingComponent, root, checkableTileText, checkableTileCard, checkableTileBox, checkableTileIcon);
   }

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
         // No individual bit is tested, so any non-zero value works; it makes hasPendingBindings
         // true until the next executeBindings.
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
      synchronized(this) {
         // Clearing the flags is the whole pass; no view is touched.
         this.dirtyFlags = 0L;
      }
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so this binding has no bound inputs.
        return false;
    }
}
