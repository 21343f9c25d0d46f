/*
 * Abstract data-binding holder that exposes a bottom sheet's color view, icon and container as
 * final fields. The 0 passed to ViewDataBinding declares no observable local fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import hu.selronia.quatedex.ui.watch_face.BottomSheetWatchFaceColorView;

public abstract class WatchFaceColorBaseBinding extends androidx.databinding.ViewDataBinding {
   public static final int DEFAULT_VALUE;
   public final BottomSheetWatchFaceColorView colorView;
   public final AppCompatImageView colorIcon;
   public final ConstraintLayout colorContainer;
   public final View rootView;

   static {
      DEFAULT_VALUE = 0;
   }

   public WatchFaceColorBaseBinding(androidx.databinding.DataBindingComponent component, View view,
         BottomSheetWatchFaceColorView colorView, AppCompatImageView colorIcon, ConstraintLayout colorContainer) {
      super(component, view, 0);
      this.colorView = colorView;
      this.colorIcon = colorIcon;
      this.colorContainer = colorContainer;
      // rootView keeps the root passed to the constructor, the same view ViewDataBinding was given
      // as its root.
      this.rootView = view;
   }
}
