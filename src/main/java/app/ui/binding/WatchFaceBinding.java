/*
 * Abstract base binding for a watch-face row layout. It keeps eight views as final fields and six
 * of them again under a second set of names, plus the state, constants and model fields a subclass
 * binds from. Setting the state is left to the subclass through setState.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.core2.WatchConstants;
import hu.selronia.quatedex.model.WatchFaceModel;
import watchface.TextElement;

public abstract class WatchFaceBinding extends ViewDataBinding {
   /**
    * Each is set from the constructor parameter of the same name; container and actionButton have
    * no second name.
    */
   public final View separatorView;
   public final MaterialTextView nameText;
   public final MaterialButton actionButton;
   public final AppCompatImageView previewImage;
   public final ConstraintLayout container;
   public final MaterialTextView firstDetailText;
   public final MaterialTextView secondDetailText;
   public final MaterialTextView thirdDetailText;
   /** The connection row's names for the same views. */
   public final View divider;
   public final MaterialTextView titleText;
   public final AppCompatImageView iconImage;
   public final MaterialTextView subtitleText;
   public final MaterialTextView footerText;
   public final MaterialTextView timeText;
   /**
    * Bound inputs; within this class only state has a setter, so constants and model are assigned
    * directly.
    */
   public TextElement state;
   public WatchConstants constants;
   public WatchFaceModel model;
   public static final int TAG_INDEX;

   static {
      TAG_INDEX = 0;
   }

   public WatchFaceBinding(DataBindingComponent bindingComponent, View root, View separatorView, MaterialTextView nameText, MaterialButton actionButton, AppCompatImageView previewImage, ConstraintLayout container, MaterialTextView firstDetailText, MaterialTextView secondDetailText, MaterialTextView thirdDetailText) {
      // 0 is the number of observable fields this binding tracks.
      super(bindingComponent, root, 0);
      this.separatorView = separatorView;
      this.nameText = nameText;
      this.actionButton = actionButton;
      this.previewImage = previewImage;
      this.container = container;
      this.firstDetailText = firstDetailText;
      this.secondDetailText = secondDetailText;
      this.thirdDetailText = thirdDetailText;
      // The second names take the same objects: divider is separatorView, titleText is nameText,
      // iconImage is previewImage, and the three detail texts become subtitleText, footerText and
      // timeText.
      this.divider = separatorView;
      this.titleText = nameText;
      this.iconImage = previewImage;
      this.subtitleText = firstDetailText;
      this.footerText = secondDetailText;
      this.timeText = thirdDetailText;
   }

   /**
    * Implemented by the subclass, which decides how a new state reaches the views.
    */
   public abstract void setState(TextElement state);
}
