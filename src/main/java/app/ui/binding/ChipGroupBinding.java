/*
 * Abstract data-binding base for a chip group card row. The constructor stores the card, title
 * text, three icons, chip group and primary button that a subclass passes in. It tells
 * ViewDataBinding that it observes no local fields. The row's NotificationGroupEntity sits in
 * workoutViewModel, and CorrectionFilterBinding reads it in its binding pass to set the views.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textview.MaterialTextView;

import hu.selronia.quatedex.db.NotificationGroupEntity;

public abstract class ChipGroupBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public final @NonNull ChipGroup chipGroup;

  public final @NonNull MaterialButton primaryButton;

  public final @NonNull MaterialCardView cardView;

  public final @NonNull AppCompatImageView iconStart;

  public final @NonNull MaterialTextView titleText;

  public final @NonNull AppCompatImageView iconEnd;

  public final @NonNull AppCompatImageView iconBottom;

  /**
   * There is no setter and the field is not observed, so a new value reaches the views only
   * through a later binding pass, such as one started by invalidateAll() in
   * CorrectionFilterBinding.
   */
  public NotificationGroupEntity workoutViewModel;

  public ChipGroupBinding(DataBindingComponent _bindingComponent, @NonNull View _root,
      @NonNull ChipGroup chipGroup, @NonNull MaterialButton primaryButton,
      @NonNull MaterialCardView cardView, @NonNull AppCompatImageView iconStart,
      @NonNull MaterialTextView titleText, @NonNull AppCompatImageView iconEnd,
      @NonNull AppCompatImageView iconBottom) {
    super(_bindingComponent, _root, 0);
    this.chipGroup = chipGroup;
    this.primaryButton = primaryButton;
    this.cardView = cardView;
    this.iconStart = iconStart;
    this.titleText = titleText;
    this.iconEnd = iconEnd;
    this.iconBottom = iconBottom;
  }

}
