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
   /** The watch-face list's names for the views: the favourite mark, the preview, the title and the card. */
   public final AppCompatImageView iconOne;
   public final AppCompatImageView iconTwo;
   public final MaterialTextView titleText;
   public final MaterialCardView cardView;
   /** Hash of the preview the card shows: -1 none yet, -2 the shape placeholder. */
   public long pendingFlags = -1L;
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
      this.iconOne = firstImage;
      this.iconTwo = secondImage;
      this.titleText = text;
      this.cardView = card;
   }
}
