/*
 * Abstract data-binding base for a card with a title, a close button, and a nested details card
 * holding its text. The constructor only stores the views a subclass passes in. It has zero
 * observable local fields and no model field, so nothing in this class schedules a binding pass or
 * writes text to these views.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public abstract class ItemCardBinding2 extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public final @NonNull MaterialCardView cardView;

  public final @NonNull MaterialTextView titleText;

  public final @NonNull AppCompatImageButton closeButton;

  public final @NonNull MaterialCardView detailsCard;

  public final @NonNull MaterialTextView detailsText;

  public ItemCardBinding2(DataBindingComponent _bindingComponent, @NonNull View _root,
      @NonNull MaterialCardView cardView, @NonNull MaterialTextView titleText,
      @NonNull AppCompatImageButton closeButton, @NonNull MaterialCardView detailsCard,
      @NonNull MaterialTextView detailsText) {
    super(_bindingComponent, _root, 0);
    this.cardView = cardView;
    this.titleText = titleText;
    this.closeButton = closeButton;
    this.detailsCard = detailsCard;
    this.detailsText = detailsText;
  }
}
