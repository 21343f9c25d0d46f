package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.CoM1_2;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Adds no bound variables. Binding only resets the dirty state.
 */
public final class ImageCardAltBinding extends ImageCardBinding {
   public long dirtyFlags;
   public static final SparseIntArray VIEW_ID_TO_INDEX = new SparseIntArray();

   @Override
   public final boolean import_() {
      synchronized(this) {
         if(this.dirtyFlags == 0L) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final void private_() {
      synchronized(this) {
         // Bit 2 is set, but no bit is tested here: any non-zero value just makes import_ return
         // true.
         this.dirtyFlags = 2L;
      }

      this.interface_();
   }

   @Override
   public final boolean strictfp_(int localFieldId, int fieldId, Object object) {
      return false;
   }

   @Override
   public final void throws_() {
      // Nothing to bind, so this only marks the binding clean.
      synchronized(this) {
         this.dirtyFlags = 0L;
      }
   }

   static {
      // View ids map to slots 1 to 3.
      VIEW_ID_TO_INDEX.put(2131363769, 1);
      VIEW_ID_TO_INDEX.put(2131363768, 2);
      VIEW_ID_TO_INDEX.put(2131363766, 3);
   }

   public ImageCardAltBinding(CoM1_2 bindingComponent, View root, MaterialTextView text, MaterialCardView card, AppCompatImageView firstImage, AppCompatImageView secondImage) {
      super(bindingComponent, root, text, card, firstImage, secondImage);
   }
}
