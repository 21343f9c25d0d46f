package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.ui2.DetailsViewModel;

public abstract class PulseCardBinding extends ViewDataBinding {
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
  /** The battery level text (with its icon), as the chart updates name it. */
  public final MaterialTextView batteryText;
  /** The same text, as the battery card's count-up writes the percentage. */
  public final MaterialTextView percentText;

  public DetailsViewModel viewModel;

  /**
   * Unlike the sibling bindings, the root comes before the binding component here, and cardView
   * precedes titleText.
   */
  public PulseCardBinding(View _root, DataBindingComponent _bindingComponent, MaterialCardView cardView, MaterialTextView titleText,
      MaterialTextView valueText) {
    super(_bindingComponent, _root, 1);
    this.cardView = cardView;
    this.titleText = titleText;
    this.valueText = valueText;
    this.batteryText = this.valueText;
    this.percentText = this.valueText;
  }

  /**
   * PulseDetailsBinding implements this by storing the model and marking bit 0x4 dirty.
   */
  public abstract void setViewModel(@Nullable DetailsViewModel viewModel);

    /** Inflates the main screen's card layout item_main_battery. */
    public static PulseCardBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, hu.selronia.quatedex.R.layout.item_main_battery, parent, attachToParent);
    }

    /** The view that opens this card's details screen. */
    public final android.view.View getDetailsButton() {
        return cardView;
    }
}
