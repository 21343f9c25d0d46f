/*
 * Shows a details card whose value text follows the String in the view model's text LiveData, and
 * hides the card while that text is null or empty. setViewModel() and invalidateAll() set dirty
 * bits and schedule a pass. executeBindings() registers the LiveData as local field 0, so each new
 * value comes back through onFieldChange() as bit 0x1 and triggers another pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.ui2.DetailsViewModel;
import app.chart.util.ChartUtils;

public final class PulseDetailsBinding extends PulseCardBinding {
  /**
   * Maps three layout ids to view slots; the constructor takes its views as arguments instead of
   * reading them from these slots.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(hu.selronia.quatedex.R.id.icon, 2);
    sViewsWithIds.put(hu.selronia.quatedex.R.id.row_title_container, 3);
    sViewsWithIds.put(hu.selronia.quatedex.R.id.row_text, 4);
  }

  /**
   * onFieldChange() sets 0x1 for local field 0, setViewModel() sets 0x4, and invalidateAll() sets 0x8.
   * executeBindings() acts on 0xd, which is 0x1 | 0x4 | 0x8.
   */
  public long dirtyFlags;

  public PulseDetailsBinding(View root, DataBindingComponent bindingComponent, MaterialCardView cardView,
      MaterialTextView titleText, MaterialTextView valueText) {
    super(root, bindingComponent, cardView, titleText, valueText);
  }

  @Override
  public final void setViewModel(@Nullable DetailsViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      dirtyFlags |= 4L;
    }
    // Notifies property listeners of the variable's change before the rebind is scheduled.
    notifyPropertyChanged(25);
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 8L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId == 0) {
      MutableLiveData viewModelText = (MutableLiveData) object;
      if (fieldId == 0) {
        synchronized (this) {
          dirtyFlags |= 1L;
          // Returning true tells the framework that this change made bindings dirty, so it
          // schedules a pass.
          return true;
        }
      }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    DetailsViewModel viewModel = this.viewModel;
    long textDirty = dirtyFlags & 0xdL;
    java.lang.String viewModelTextValue = null;
    int cardVisibility = 0;
    boolean viewModelTextJavaLangObjectNull = false;

    if (textDirty != 0) {
      MutableLiveData viewModelText = null;
      if (viewModel != null) {
        viewModelText = viewModel.text;
      }
      // Registering on every pass follows a replaced LiveData: a new view model's text is observed
      // and the old one is dropped, while a null argument removes the observer for slot 0.
      updateLiveDataRegistration(0, viewModelText);
      if (viewModelText != null) {
        viewModelTextValue = (java.lang.String) viewModelText.getValue();
      }
      viewModelTextJavaLangObjectNull = viewModelTextValue != null;
      if (textDirty != 0) {
        if (viewModelTextJavaLangObjectNull) {
          dirtyFlags |= 0x20L;
        } else {
          dirtyFlags |= 0x10L;
        }
      }
    }
    boolean viewModelTextNotEmpty = false;
    if ((dirtyFlags & 0x20L) != 0) {
      // For example, "" gives false and "72 bpm" gives true; a null text never reaches this line,
      // because 0x20 is set only for non-null text.
      viewModelTextNotEmpty = !(viewModelTextValue != null ? viewModelTextValue.isEmpty() : false);
    }
    long visibilityDirty = dirtyFlags & 0xdL;
    if (visibilityDirty != 0) {
      if (!viewModelTextJavaLangObjectNull) {
        viewModelTextNotEmpty = false;
      }
      if (visibilityDirty != 0) {
        dirtyFlags |= viewModelTextNotEmpty ? 0x80L : 0x40L;
      }
      // the card is hidden while there is no text to show
      if (!viewModelTextNotEmpty) {
        // View.VISIBLE is 0, so leaving cardVisibility at its initial 0 shows the card.
        cardVisibility = android.view.View.GONE;
      }
    }
    if ((dirtyFlags & 0xdL) != 0) {
      this.cardView.setVisibility(cardVisibility);
      // Runs on every pass that has 0x1, 0x4 or 0x8 set, so a null text also reaches
      // setTextIfChanged().
      ChartUtils.setTextIfChanged(this.valueText, viewModelTextValue);
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every id; set the model through setViewModel() instead.
        return false;
    }
}
