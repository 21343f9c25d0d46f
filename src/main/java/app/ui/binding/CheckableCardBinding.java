package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.CoM1_2;
import androidx.databinding.com3_2;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

public abstract class CheckableCardBinding extends com3_2 {
   public final AppCompatImageView checkableTileIcon;
   public final MaterialCardView checkableTileCard;
   public final MaterialCheckBox checkableTileBox;
   public final MaterialTextView checkableTileText;
   public static final int LAYOUT_INDEX;

   static {
      LAYOUT_INDEX = 0;
   }

   public CheckableCardBinding(CoM1_2 bindingComponent, View root, MaterialTextView checkableTileText, MaterialCardView checkableTileCard, MaterialCheckBox checkableTileBox, AppCompatImageView checkableTileIcon) {
      super(root, 0, bindingComponent);
      this.checkableTileIcon = checkableTileIcon;
      this.checkableTileCard = checkableTileCard;
      this.checkableTileBox = checkableTileBox;
      this.checkableTileText = checkableTileText;
   }
}
