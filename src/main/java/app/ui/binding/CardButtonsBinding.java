/*
 * Holds a card view and its two Material buttons for the item_main_control layout, along with a
 * DetailsViewModel slot that subclasses fill through setViewModel.
 */
package app.ui.binding;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.ui2.DetailsViewModel;

/**
 * A card element with two material buttons.
 */
public abstract class CardButtonsBinding extends androidx.databinding.ViewDataBinding {

  public final MaterialButton secondaryButton;

  public final MaterialButton primaryButton;

  public final MaterialCardView card;

  public DetailsViewModel viewModel;

  public static final int VIEW_ID_LABEL = 0;

  public CardButtonsBinding(androidx.databinding.DataBindingComponent bindingComponent,
                            View root,
                            MaterialCardView card,
                            MaterialButton primaryButton,
                            MaterialButton secondaryButton) {
    // The 2 is the number of local observable fields this binding can register with
    // ViewDataBinding.
    super(bindingComponent, root, 2);
    this.card = card;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  /**
   * Subclasses decide how the model is stored and when a rebind is scheduled.
   */
  public abstract void setViewModel(DetailsViewModel viewModel);

    /** Inflates the main screen's card layout item_main_control. */
    public static CardButtonsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil picks the concrete binding class for the layout. attachToParent decides
        // whether the inflated root is added to parent.
        return androidx.databinding.DataBindingUtil.inflate(inflater, hu.selronia.quatedex.R.layout.item_main_control, parent, attachToParent);
    }
}
