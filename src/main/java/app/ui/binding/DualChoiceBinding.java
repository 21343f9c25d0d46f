package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import app.core2.WatchConstants;
import app.ui2.SettingsViewModel;
import hu.selronia.quatedex.R;

/**
 * Abstract view holder for a layout with two parallel choice blocks ("first…" and "second…"), each
 * with a checked text, card, text and two buttons. Subclasses implement the setters.
 */
public abstract class DualChoiceBinding extends ViewDataBinding {
   public final MaterialButton buttonAuth;
   public final TextInputEditText editText;
   public final MaterialTextView textView;
   public final TextInputLayout authKeyLayout;
   public final AppCompatCheckedTextView checkConnect;
   public final MaterialCardView buttonConnect;
   public final MaterialTextView firstText;
   public final MaterialButton buttonPinInfo;
   public final MaterialButton buttonDevModeInfo;
   public final AppCompatCheckedTextView checkListen;
   public final MaterialCardView buttonListen;
   public final MaterialTextView secondText;
   public final MaterialButton buttonOpenApp;
   public final MaterialButton buttonScanInfo;
   public final MaterialTextView bottomText;
   /**
    * The same views under the names the connection page's binding (DetailCardBinding) gives them:
    * the key input and its label, each option's checked text, card and description, the buttons
    * and the closing note.
    */
   public final TextInputEditText inputField;
   public final MaterialTextView titleLabel;
   public final AppCompatCheckedTextView optionOne;
   public final MaterialCardView cardOne;
   public final MaterialTextView descriptionOne;
   public final MaterialButton actionOne;
   public final MaterialButton actionTwo;
   public final AppCompatCheckedTextView optionTwo;
   public final MaterialCardView cardTwo;
   public final MaterialTextView descriptionTwo;
   public final MaterialButton actionThree;
   public final MaterialTextView infoText;
   /**
    * Bound values. Nothing in this class assigns them, so they stay null until a subclass sets
    * them.
    */
   public String title;
   public String description;
   public SettingsViewModel viewModel;
   public WatchConstants selectedItem;
   /** The texts DetailCardBinding formats its descriptions with (setTitle stores secondaryText). */
   public String primaryText;
   public String secondaryText;
   public static final int TAG_INDEX;

   static {
      // Always 0. It is fixed once in the static block and never changed.
      TAG_INDEX = 0;
   }

   public DualChoiceBinding(DataBindingComponent bindingComponent, View root, MaterialButton button, TextInputEditText editText, MaterialTextView textView, TextInputLayout inputLayout, AppCompatCheckedTextView firstCheckedText, MaterialCardView firstCard, MaterialTextView firstText, MaterialButton firstPrimaryButton, MaterialButton firstSecondaryButton, AppCompatCheckedTextView secondCheckedText, MaterialCardView secondCard, MaterialTextView secondText, MaterialButton secondPrimaryButton, MaterialButton secondSecondaryButton, MaterialTextView bottomText) {
      // The second argument is 2 here, but 0 in the other abstract bindings. Change it only
      // together with the layout this class describes.
      super(bindingComponent, root, 2);
      this.buttonAuth = button;
      this.editText = editText;
      this.textView = textView;
      this.authKeyLayout = inputLayout;
      this.checkConnect = firstCheckedText;
      this.buttonConnect = firstCard;
      this.firstText = firstText;
      this.buttonPinInfo = firstPrimaryButton;
      this.buttonDevModeInfo = firstSecondaryButton;
      this.checkListen = secondCheckedText;
      this.buttonListen = secondCard;
      this.secondText = secondText;
      this.buttonOpenApp = secondPrimaryButton;
      this.buttonScanInfo = secondSecondaryButton;
      this.bottomText = bottomText;
      this.inputField = editText;
      this.titleLabel = textView;
      this.optionOne = firstCheckedText;
      this.cardOne = firstCard;
      this.descriptionOne = firstText;
      this.actionOne = firstPrimaryButton;
      this.actionTwo = firstSecondaryButton;
      this.optionTwo = secondCheckedText;
      this.cardTwo = secondCard;
      this.descriptionTwo = secondText;
      this.actionThree = secondPrimaryButton;
      this.infoText = bottomText;
   }

   /**
    * Declared only. Subclasses decide how the value is stored and when the views update.
    */
   public abstract void setTitle(String title);

   public abstract void setSelectedItem(WatchConstants selectedItem);

   public static DualChoiceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      return (DualChoiceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_device_settings_connection, root, attachToRoot, null);
   }

   public void setViewModel(SettingsViewModel viewModel) {
      this.viewModel = viewModel;
      requestRebind();
   }

   /** The page's description: the text that DetailCardBinding formats its two descriptions with, which setTitle takes. */
   public void setDescription(String description) {
      setTitle(description);
   }

   /** The watch model the two choices describe: the bound selected item. */
   public void setDeviceType(WatchConstants deviceType) {
      setSelectedItem(deviceType);
   }
}
