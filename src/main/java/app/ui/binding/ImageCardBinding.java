package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Abstract view holder for a card with a text and two images. It declares no bound variables.
 */
public abstract class ImageCardBinding extends ViewDataBinding {
   public final AppCompatImageView firstImage;
   public final AppCompatImageView secondImage;
   public final MaterialCardView card;
   public final MaterialTextView text;
   public long flags;
   public static final int LAYOUT_INDEX;

   static {
      LAYOUT_INDEX = 0;
   }

   public ImageCardBinding(DataBindingComponent bindingComponent, View root, MaterialTextView text, MaterialCardView card, AppCompatImageView firstImage, AppCompatImageView secondImage) {
      // 0 is passed here, as in the other single-card bindings.
      super(bindingComponent, root, 0);
      this.firstImage = firstImage;
      this.secondImage = secondImage;
      this.card = card;
      this.text = text;
   }
}
