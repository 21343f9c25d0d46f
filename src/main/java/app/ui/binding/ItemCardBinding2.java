package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.CoM1_2;
import androidx.databinding.com3_2;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Base binding for a card with a title, a close button and a nested details card.
 */
public abstract class ItemCardBinding2 extends com3_2 {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public final @NonNull MaterialCardView cardView;

  public final @NonNull MaterialTextView titleText;

  public final @NonNull AppCompatImageButton closeButton;

  public final @NonNull MaterialCardView detailsCard;

  public final @NonNull MaterialTextView detailsText;

  /**
   * cardView and detailsCard share a type, as do titleText and detailsText; only their order keeps
   * them apart.
   */
  public ItemCardBinding2(CoM1_2 _bindingComponent, @NonNull View _root,
      @NonNull MaterialCardView cardView, @NonNull MaterialTextView titleText,
      @NonNull AppCompatImageButton closeButton, @NonNull MaterialCardView detailsCard,
      @NonNull MaterialTextView detailsText) {
    super(_root, 0, _bindingComponent);
    this.cardView = cardView;
    this.titleText = titleText;
    this.closeButton = closeButton;
    this.detailsCard = detailsCard;
    this.detailsText = detailsText;
  }
}
