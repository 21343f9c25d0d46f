package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import hu.selronia.quatedex.ui.touch.TouchImageView;
import app.core2.WatchConstants;
import quatedex.touch.settings.TouchSettingsViewModel;

/**
 * Holds the settings screen's views as final fields, plus a mutable viewModel and viewState.
 * Subclasses supply the views through the constructor and implement the binding logic.
 */
public abstract class SettingsBaseBinding extends androidx.databinding.ViewDataBinding {
   public static final int DEFAULT_VALUE;
   /**
    * The constructor sets neither viewModel nor viewState, so both start as null.
    */
   public TouchSettingsViewModel viewModel;
   public WatchConstants viewState;
   public final AppBarLayout appBar;
   public final CoordinatorLayout coordinator;
   public final MaterialDivider divider;
   public final View spacer;
   public final NestedScrollView scrollView;
   public final MaterialButton activityMinutesToday;
   public final AppCompatImageView activityMinutesTodayIcon;
   public final TextInputEditText batteryEditText;
   public final MaterialButton activityMinutesTotal;
   public final MaterialButton activityMinutesTotalDecrement;
   public final MaterialButtonToggleGroup activityMinutesSelect;
   public final MaterialButton activityMinutesTotalIncrement;
   public final TextInputLayout batteryEditTextLayout;
   public final AppCompatImageView batteryIndicatorIcon;
   public final MaterialTextView batteryIndicatorLabel;
   public final MaterialSwitch batteryIndicatorSwitch;
   public final MaterialTextView activityMinutesTodayLabel;
   public final MaterialButton changeButton;
   public final MaterialButton flagBatteryButton;
   public final AppCompatImageView bgPreviewIcon;
   public final TouchImageView bgPreviewImage;
   public final MaterialTextView bgPreviewLabel;
   public final MaterialButton customBgPickRemove;
   public final MaterialButton flagBgPickButton;
   public final AppCompatImageView bgPickIcon;
   public final MaterialSwitch bgPickSwitch;
   public final TextInputEditText bgPickEditText;
   public final TextInputLayout bgPickEditTextLayout;
   public final MaterialTextView bgPickLabel;
   public final MaterialButton hrBgColorChoose;
   public final MaterialButton hrBgColorRemove;
   public final AppCompatImageView hrBgIcon;
   public final TouchImageView hrBgImage;
   public final TextInputEditText hrBgEditText;
   public final TextInputLayout hrBgEditTextLayout;
   public final MaterialTextView hrBgLabel;
   public final MaterialButton hrForegroundColorChoose;
   public final MaterialButton hrForegroundColorRemove;
   public final TouchImageView hrRingImage;
   public final LinearProgressIndicator progressIndicator;
   public final MaterialCardView settingsWidgets;
   public final MaterialButton textScreenDone;
   public final MaterialButton textScreenResetTime;
   public final AppCompatImageView textScreenResetTimeIcon;
   public final TouchImageView textScreenResetTimeImage;
   public final TextInputLayout textScreenToggleEditTextLayout;
   public final MaterialTextView textScreenToggleLabel;
   public final TextInputEditText textScreenToggleEditText;
   public final MaterialButton timeAmPmPositive;
   public final MaterialButton timeAmPmNegative;
   public final AppCompatImageView timeAmPmIcon;
   public final TouchImageView timeAmPmImage;
   public final TextInputLayout timeAmPmEditTextLayout;
   public final MaterialTextView timeAmPmIndicatorLabel;
   public final TextInputEditText timeAmPmEditText;

   static {
      DEFAULT_VALUE = 0;
   }

   /**
    * All arguments are positional and many share a type. Swapping two MaterialButtons or two
    * TouchImageViews still compiles but wires the wrong view to a field. The order does not follow
    * the names' grouping either: batteryEditText sits among the activity-minute views, so callers
    * must follow this list, not the field names.
    */
   public SettingsBaseBinding(androidx.databinding.DataBindingComponent component, View view, AppBarLayout appBar,
         CoordinatorLayout coordinator, MaterialDivider divider, View spacer, NestedScrollView scrollView,
         MaterialButton activityMinutesToday, AppCompatImageView activityMinutesTodayIcon,
         TextInputEditText batteryEditText, MaterialButton activityMinutesTotal,
         MaterialButton activityMinutesTotalDecrement, MaterialButtonToggleGroup activityMinutesSelect,
         MaterialButton activityMinutesTotalIncrement, TextInputLayout batteryEditTextLayout,
         AppCompatImageView batteryIndicatorIcon, MaterialTextView batteryIndicatorLabel,
         MaterialSwitch batteryIndicatorSwitch, MaterialTextView activityMinutesTodayLabel,
         MaterialButton changeButton, MaterialButton flagBatteryButton, AppCompatImageView bgPreviewIcon,
         TouchImageView bgPreviewImage, MaterialTextView bgPreviewLabel, MaterialButton customBgPickRemove,
         MaterialButton flagBgPickButton, AppCompatImageView bgPickIcon, MaterialSwitch bgPickSwitch,
         TextInputEditText bgPickEditText, TextInputLayout bgPickEditTextLayout, MaterialTextView bgPickLabel,
         MaterialButton hrBgColorChoose, MaterialButton hrBgColorRemove, AppCompatImageView hrBgIcon,
         TouchImageView hrBgImage, TextInputEditText hrBgEditText, TextInputLayout hrBgEditTextLayout,
         MaterialTextView hrBgLabel, MaterialButton hrForegroundColorChoose, MaterialButton hrForegroundColorRemove,
         TouchImageView hrRingImage, LinearProgressIndicator progressIndicator, MaterialCardView settingsWidgets,
         MaterialButton textScreenDone, MaterialButton textScreenResetTime, AppCompatImageView textScreenResetTimeIcon,
         TouchImageView textScreenResetTimeImage, TextInputLayout textScreenToggleEditTextLayout,
         MaterialTextView textScreenToggleLabel, TextInputEditText textScreenToggleEditText,
         MaterialButton timeAmPmPositive, MaterialButton timeAmPmNegative, AppCompatImageView timeAmPmIcon,
         TouchImageView timeAmPmImage, TextInputLayout timeAmPmEditTextLayout, MaterialTextView timeAmPmIndicatorLabel,
         TextInputEditText timeAmPmEditText) {
      // Passes 14 where the other base bindings in this package pass 0. The value goes to the
      // superclass unchanged.
      super(component, view, 14);
      this.appBar = appBar;
      this.coordinator = coordinator;
      this.divider = divider;
      this.spacer = spacer;
      this.scrollView = scrollView;
      this.activityMinutesToday = activityMinutesToday;
      this.activityMinutesTodayIcon = activityMinutesTodayIcon;
      this.batteryEditText = batteryEditText;
      this.activityMinutesTotal = activityMinutesTotal;
      this.activityMinutesTotalDecrement = activityMinutesTotalDecrement;
      this.activityMinutesSelect = activityMinutesSelect;
      this.activityMinutesTotalIncrement = activityMinutesTotalIncrement;
      this.batteryEditTextLayout = batteryEditTextLayout;
      this.batteryIndicatorIcon = batteryIndicatorIcon;
      this.batteryIndicatorLabel = batteryIndicatorLabel;
      this.batteryIndicatorSwitch = batteryIndicatorSwitch;
      this.activityMinutesTodayLabel = activityMinutesTodayLabel;
      this.changeButton = changeButton;
      this.flagBatteryButton = flagBatteryButton;
      this.bgPreviewIcon = bgPreviewIcon;
      this.bgPreviewImage = bgPreviewImage;
      this.bgPreviewLabel = bgPreviewLabel;
      this.customBgPickRemove = customBgPickRemove;
      this.flagBgPickButton = flagBgPickButton;
      this.bgPickIcon = bgPickIcon;
      this.bgPickSwitch = bgPickSwitch;
      this.bgPickEditText = bgPickEditText;
      this.bgPickEditTextLayout = bgPickEditTextLayout;
      this.bgPickLabel = bgPickLabel;
      this.hrBgColorChoose = hrBgColorChoose;
      this.hrBgColorRemove = hrBgColorRemove;
      this.hrBgIcon = hrBgIcon;
      this.hrBgImage = hrBgImage;
      this.hrBgEditText = hrBgEditText;
      this.hrBgEditTextLayout = hrBgEditTextLayout;
      this.hrBgLabel = hrBgLabel;
      this.hrForegroundColorChoose = hrForegroundColorChoose;
      this.hrForegroundColorRemove = hrForegroundColorRemove;
      this.hrRingImage = hrRingImage;
      this.progressIndicator = progressIndicator;
      this.settingsWidgets = settingsWidgets;
      this.textScreenDone = textScreenDone;
      this.textScreenResetTime = textScreenResetTime;
      this.textScreenResetTimeIcon = textScreenResetTimeIcon;
      this.textScreenResetTimeImage = textScreenResetTimeImage;
      this.textScreenToggleEditTextLayout = textScreenToggleEditTextLayout;
      this.textScreenToggleLabel = textScreenToggleLabel;
      this.textScreenToggleEditText = textScreenToggleEditText;
      this.timeAmPmPositive = timeAmPmPositive;
      this.timeAmPmNegative = timeAmPmNegative;
      this.timeAmPmIcon = timeAmPmIcon;
      this.timeAmPmImage = timeAmPmImage;
      this.timeAmPmEditTextLayout = timeAmPmEditTextLayout;
      this.timeAmPmIndicatorLabel = timeAmPmIndicatorLabel;
      this.timeAmPmEditText = timeAmPmEditText;
   }

   /**
    * Nothing in this class stores viewState. Each subclass decides how a new value is kept and
    * whether it triggers a rebind.
    */
   public abstract void setViewState(WatchConstants viewState);
}
