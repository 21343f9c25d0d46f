/*
 * Concrete binding for the action layout that keeps only the dirty-flag bookkeeping
 * ViewDataBinding requires. It binds no variables and writes no views, so a binding pass just
 * resets dirtyFlags to 0.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class ActionBindingImpl extends ActionBaseBinding {
   public static final SparseIntArray viewIdIndex = new SparseIntArray();
   /**
    * Starts at 0, and the constructor does not call invalidateAll(), so hasPendingBindings() reports false until
    * invalidateAll() sets bit 0.
    */
   public long dirtyFlags;

   static {
      // viewIdIndex maps two view IDs to slots 1 and 2, but the constructor here takes its views
      // as arguments and does not read this table.
      viewIdIndex.put(2131363713, 1);
      viewIdIndex.put(2131363712, 2);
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
      // Clearing under the same lock that hasPendingBindings reads keeps the two consistent; no
      // view is written.
      synchronized (this) {
         this.dirtyFlags = 0L;
      }
   }

   public ActionBindingImpl(androidx.databinding.DataBindingComponent component, View view, MaterialButton button,
         MaterialTextView label) {
      super(component, view, button, label);
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false tells the data-binding runtime that no variable ID is handled here.
        return false;
    }
}
