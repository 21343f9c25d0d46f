/*
 * Abstract data-binding base for a settings form page bound to a SettingsViewModel. The page has a
 * toolbar stub, a switch, a divider, edit, delete, add and save buttons, and a card. The
 * constructor stores these views plus three second names that point at existing objects.
 * setViewModel() asks for a full rebind.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.materialswitch.MaterialSwitch;

import app.weather.ui.SettingsViewModel;

public abstract class EditFormBinding2 extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public SettingsViewModel viewModel;

    public final @NonNull ViewStubProxy includedToolbar;

  public final @NonNull MaterialSwitch toggleSwitch;

  public final @NonNull View divider;

  public final @NonNull AppCompatImageButton editButton;

  public final @NonNull AppCompatImageButton deleteButton;

  public final @NonNull FloatingActionButton addButton;

  public final @NonNull MaterialButton saveButton;

  public final @NonNull MaterialCardView cardView;
  /** The location page's names: the map's stub, the page's root and the map's card. */
  public final ViewStubProxy mapStub;
  public final View content;
  public final MaterialCardView mapContainer;

  public EditFormBinding2(DataBindingComponent _bindingComponent, @NonNull View _root,
      @NonNull ViewStubProxy includedToolbar, @NonNull MaterialSwitch toggleSwitch,
      @NonNull View divider, @NonNull AppCompatImageButton editButton,
      @NonNull AppCompatImageButton deleteButton, @NonNull FloatingActionButton addButton,
      @NonNull MaterialButton saveButton, @NonNull MaterialCardView cardView) {
    // Declares two observable local fields to the base class.
    super(_bindingComponent, _root, 2);
    this.includedToolbar = includedToolbar;
    this.toggleSwitch = toggleSwitch;
    this.divider = divider;
    this.editButton = editButton;
    this.deleteButton = deleteButton;
    this.addButton = addButton;
    this.saveButton = saveButton;
    this.cardView = cardView;
    // mapStub is the same ViewStubProxy as includedToolbar, content is the root view and
    // mapContainer is cardView, so inflating the stub or changing the card affects both names.
    this.mapStub = includedToolbar;
    this.content = _root;
    this.mapContainer = cardView;
  }

  /** The weather location page's view model; every view is bound again from it. */
  public void setViewModel(SettingsViewModel viewModel) {
    this.viewModel = viewModel;
    // Calls invalidateAll() rather than requestRebind() alone, so the pass rebinds every view
    // instead of only those with pending bits.
    invalidateAll();
  }
}
