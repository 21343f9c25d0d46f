package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.CoM1_2;
import androidx.databinding.com3_2;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.ui2.DetailsViewModel;

public abstract class PulseCardBinding extends com3_2 {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final MaterialTextView valueText;

  public DetailsViewModel viewModel;

  /**
   * Unlike the sibling bindings, the root comes before the binding component here, and cardView
   * precedes titleText.
   */
  public PulseCardBinding(View _root, CoM1_2 _bindingComponent, MaterialCardView cardView, MaterialTextView titleText,
      MaterialTextView valueText) {
    super(_root, 1, _bindingComponent);
    this.cardView = cardView;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  /**
   * PulseDetailsBinding implements this by storing the model and marking bit 0x4 dirty.
   */
  public abstract void setViewModel(@Nullable DetailsViewModel viewModel);
}
