package app.ui.binding;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.ui2.DetailsViewModel;

/**
 * A card element with two material buttons.
 */
public abstract class CardButtonsBinding extends androidx.databinding.com3_2 {

  public final MaterialButton secondaryButton;

  public final MaterialButton primaryButton;

  public final MaterialCardView card;

  public DetailsViewModel viewModel;

  public static final int VIEW_ID_LABEL = 0;

  public CardButtonsBinding(androidx.databinding.CoM1_2 bindingComponent,
                            View root,
                            MaterialCardView card,
                            MaterialButton primaryButton,
                            MaterialButton secondaryButton) {
    // primaryButton and secondaryButton share a type. Swapping them in a constructor call compiles
    // silently.
    super(root, 2, bindingComponent);
    this.card = card;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  /**
   * Subclasses decide what a new view model triggers. The public field can also be written
   * directly.
   */
  public abstract void setViewModel(DetailsViewModel viewModel);

}
