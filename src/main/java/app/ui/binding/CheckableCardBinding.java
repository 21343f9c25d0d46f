/*
 * Abstract base that holds the checkable tile's four views (icon, card, check box and text) as
 * final fields, each set once in the constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

public abstract class CheckableCardBinding extends ViewDataBinding {
   public final AppCompatImageView checkableTileIcon;
   public final MaterialCardView checkableTileCard;
   public final MaterialCheckBox checkableTileBox;
   public final MaterialTextView checkableTileText;
   public static final int LAYOUT_INDEX;

   static {
      LAYOUT_INDEX = 0;
   }

   public CheckableCardBinding(DataBindingComponent bindingComponent, View root, MaterialTextView checkableTileText, MaterialCardView checkableTileCard, MaterialCheckBox checkableTileBox, AppCompatImageView checkableTileIcon) {
      // The 0 is the number of observable fields the binding tracks, which CheckableCardAltBinding
      // matches by returning false from onFieldChange.
      super(bindingComponent, root, 0);
      this.checkableTileIcon = checkableTileIcon;
      this.checkableTileCard = checkableTileCard;
      this.checkableTileBox = checkableTileBox;
      this.checkableTileText = checkableTileText;
   }
}
