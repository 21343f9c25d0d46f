/*
 * Holds final references to the views of a touch settings layout and lets code reach most of them
 * under more than one name. The main constructor stores each view argument in a field named after
 * its place in the layout. It then assigns those same arguments to a second set of section-named
 * fields, so two or more names can point at one view, and anything done through one name shows
 * through the others. The longer constructor only forwards to the main one. viewModel and
 * viewState are plain public fields, and setViewState has no body here, so a subclass supplies
 * what reacts to them.
 */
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
 * Abstract because setViewState has no body; the views arrive already created, and this class
 * neither inflates nor looks up any of them.
 */
public abstract class SettingsBaseBinding extends androidx.databinding.ViewDataBinding {
   /**
    * A blank final: Java requires the static block below to assign it exactly once.
    */
   public static final int DEFAULT_VALUE;
   /**
    * Public and not final; no code in this class assigns it, so it stays null until code holding
    * the binding sets it directly.
    */
   public TouchSettingsViewModel viewModel;
   /**
    * No code here writes this field; setViewState is abstract, so whether a new value ends up here
    * depends on the subclass.
    */
   public WatchConstants viewState;
   /**
    * appBar and scrollView are the only views in this group that get no second name further down.
    */
   public final AppBarLayout appBar;
   /**
    * Also coordinatorLayout.
    */
   public final CoordinatorLayout coordinator;
   /**
    * Also searchPhoneDivider.
    */
   public final MaterialDivider divider;
   /**
    * A plain View, also reachable as anchorView.
    */
   public final View spacer;
   public final NestedScrollView scrollView;
   /**
    * One button with three names: this, searchPhoneToggleButton and primaryButton; state or a
    * listener set through any of them changes the same button.
    */
   public final MaterialButton activityMinutesToday;
   /**
    * Also searchPhoneIcon.
    */
   public final AppCompatImageView activityMinutesTodayIcon;
   /**
    * Also searchPhoneRingtoneText and searchPhoneRingtoneButton, so this is three names for one
    * edit text.
    */
   public final TextInputEditText batteryEditText;
   /**
    * Also secondaryButton.
    */
   public final MaterialButton activityMinutesTotal;
   /**
    * Also tertiaryButton.
    */
   public final MaterialButton activityMinutesTotalDecrement;
   /**
    * Also searchPhoneRingtoneGroup and toggleGroup; checking a button through one name checks it
    * for all three.
    */
   public final MaterialButtonToggleGroup activityMinutesSelect;
   /**
    * Also toggleOffButton.
    */
   public final MaterialButton activityMinutesTotalIncrement;
   /**
    * Also searchPhoneRingtoneLayout.
    */
   public final TextInputLayout batteryEditTextLayout;
   /**
    * Also searchPhoneRingtoneIcon.
    */
   public final AppCompatImageView batteryIndicatorIcon;
   /**
    * Also searchPhoneRingtoneLabel.
    */
   public final MaterialTextView batteryIndicatorLabel;
   /**
    * Also searchPhoneVibrateSwitch and switchView, so its checked state is one value under three
    * names.
    */
   public final MaterialSwitch batteryIndicatorSwitch;
   /**
    * Also searchPhoneLabel.
    */
   public final MaterialTextView activityMinutesTodayLabel;
   /**
    * Also flashlightPatternButton.
    */
   public final MaterialButton changeButton;
   /**
    * Also flashlightClearButton.
    */
   public final MaterialButton flagBatteryButton;
   /**
    * Also flashlightIcon.
    */
   public final AppCompatImageView bgPreviewIcon;
   /**
    * Also flashlightPatternImage and previewImage.
    */
   public final TouchImageView bgPreviewImage;
   /**
    * Also flashlightLabel.
    */
   public final MaterialTextView bgPreviewLabel;
   /**
    * Four names for one button: this, musicToggleButton, musicPatternButton and colorButton. A
    * View keeps a single click listener, so setting one through any of these names replaces a
    * listener set through another.
    */
   public final MaterialButton customBgPickRemove;
   /**
    * Also musicPackageButton and musicAppButton.
    */
   public final MaterialButton flagBgPickButton;
   /**
    * Also musicIcon.
    */
   public final AppCompatImageView bgPickIcon;
   /**
    * Also musicSwitch and accentSwitch.
    */
   public final MaterialSwitch bgPickSwitch;
   /**
    * Also accentInput.
    */
   public final TextInputEditText bgPickEditText;
   /**
    * Also musicPackageLayout.
    */
   public final TextInputLayout bgPickEditTextLayout;
   /**
    * Also musicLabel.
    */
   public final MaterialTextView bgPickLabel;
   /**
    * Also mutePatternButton.
    */
   public final MaterialButton hrBgColorChoose;
   /**
    * Also muteClearButton.
    */
   public final MaterialButton hrBgColorRemove;
   /**
    * Also muteIcon.
    */
   public final AppCompatImageView hrBgIcon;
   /**
    * Also mutePatternImage and backgroundImage.
    */
   public final TouchImageView hrBgImage;
   /**
    * Also muteAppButton and backgroundInput, both naming this one TextInputEditText.
    */
   public final TextInputEditText hrBgEditText;
   /**
    * Also muteLayout.
    */
   public final TextInputLayout hrBgEditTextLayout;
   /**
    * Also muteLabel.
    */
   public final MaterialTextView hrBgLabel;
   /**
    * Also infoButton.
    */
   public final MaterialButton hrForegroundColorChoose;
   /**
    * Also helpButton.
    */
   public final MaterialButton hrForegroundColorRemove;
   /**
    * Also recordButton.
    */
   public final TouchImageView hrRingImage;
   /**
    * Also recordingProgress.
    */
   public final LinearProgressIndicator progressIndicator;
   /**
    * Also recordingBackground and previewCard, so this is one card under three names.
    */
   public final MaterialCardView settingsWidgets;
   /**
    * Also volumeDownPatternButton.
    */
   public final MaterialButton textScreenDone;
   /**
    * Also volumeDownClearButton.
    */
   public final MaterialButton textScreenResetTime;
   /**
    * Also volumeDownIcon.
    */
   public final AppCompatImageView textScreenResetTimeIcon;
   /**
    * Also volumeDownPatternImage and resetImage.
    */
   public final TouchImageView textScreenResetTimeImage;
   /**
    * Also volumeDownLayout.
    */
   public final TextInputLayout textScreenToggleEditTextLayout;
   /**
    * Also volumeDownLabel.
    */
   public final MaterialTextView textScreenToggleLabel;
   /**
    * Also volumeDownValueInput and volumeDownValueButton.
    */
   public final TextInputEditText textScreenToggleEditText;
   /**
    * Also volumeUpPatternButton.
    */
   public final MaterialButton timeAmPmPositive;
   /**
    * Also volumeUpClearButton.
    */
   public final MaterialButton timeAmPmNegative;
   /**
    * Also volumeUpIcon.
    */
   public final AppCompatImageView timeAmPmIcon;
   /**
    * Also volumeUpPatternImage and pickImage.
    */
   public final TouchImageView timeAmPmImage;
   /**
    * Also volumeUpLayout.
    */
   public final TextInputLayout timeAmPmEditTextLayout;
   /**
    * Also volumeUpLabel.
    */
   public final MaterialTextView timeAmPmIndicatorLabel;
   /**
    * Also volumeUpValueInput and volumeUpValueButton.
    */
   public final TextInputEditText timeAmPmEditText;

   static {
      // Runs once at class initialization, before any constructor, so every reader sees 0.
      DEFAULT_VALUE = 0;
   }

   /*
    * The touch function screen's names (the fragment, its observers and TouchSettingsBinding) for the views
    * above, section by section: search phone (its ringtone group's three buttons are enabled together),
    * flashlight, music, mute, the recording card, volume down and volume up. The sections follow
    * TouchSettingsBinding's order of views; which header button is info and which help is a guess.
    */
   public final CoordinatorLayout coordinatorLayout;
   /**
    * Every field from here through pickImage is a further name for a view held above; none of them
    * is given a view of its own.
    */
   public final MaterialButton searchPhoneToggleButton;
   public final AppCompatImageView searchPhoneIcon;
   public final TextInputEditText searchPhoneRingtoneText;
   public final MaterialButtonToggleGroup searchPhoneRingtoneGroup;
   public final TextInputLayout searchPhoneRingtoneLayout;
   public final AppCompatImageView searchPhoneRingtoneIcon;
   public final MaterialTextView searchPhoneRingtoneLabel;
   public final MaterialSwitch searchPhoneVibrateSwitch;
   public final MaterialTextView searchPhoneLabel;
   public final MaterialDivider searchPhoneDivider;
   /**
    * The same TextInputEditText as searchPhoneRingtoneText, not a button; writing text through
    * either name changes the one field.
    */
   public final TextInputEditText searchPhoneRingtoneButton;
   public final MaterialButton secondaryButton;
   public final MaterialButton tertiaryButton;
   public final MaterialButton toggleOffButton;
   public final MaterialButton flashlightPatternButton;
   public final MaterialButton flashlightClearButton;
   public final AppCompatImageView flashlightIcon;
   public final TouchImageView flashlightPatternImage;
   public final MaterialTextView flashlightLabel;
   public final TouchImageView previewImage;
   public final MaterialButton musicToggleButton;
   public final MaterialButton musicPackageButton;
   public final AppCompatImageView musicIcon;
   public final MaterialSwitch musicSwitch;
   public final TextInputLayout musicPackageLayout;
   public final MaterialTextView musicLabel;
   public final MaterialButton musicAppButton;
   public final MaterialButton musicPatternButton;
   public final TextInputEditText accentInput;
   /** The touch screen's listeners' names: search toggle, vibrate switch, music switch, ringtone group, music toggle. */
   public final MaterialButton primaryButton;
   public final MaterialSwitch switchView;
   public final MaterialSwitch accentSwitch;
   public final MaterialButtonToggleGroup toggleGroup;
   public final MaterialButton colorButton;
   public final MaterialButton mutePatternButton;
   public final MaterialButton muteClearButton;
   public final AppCompatImageView muteIcon;
   public final TouchImageView mutePatternImage;
   public final TextInputLayout muteLayout;
   public final MaterialTextView muteLabel;
   public final TextInputEditText muteAppButton;
   public final TextInputEditText backgroundInput;
   public final TouchImageView backgroundImage;
   public final MaterialButton infoButton;
   public final MaterialButton helpButton;
   /**
    * A TouchImageView, because the constructor gives it hrRingImage; MaterialButton methods cannot
    * be called on it.
    */
   public final TouchImageView recordButton;
   public final LinearProgressIndicator recordingProgress;
   public final MaterialCardView recordingBackground;
   /**
    * Same card as recordingBackground; changing its visibility or colors through one name changes
    * both.
    */
   public final MaterialCardView previewCard;
   public final View anchorView;
   public final MaterialButton volumeDownPatternButton;
   public final MaterialButton volumeDownClearButton;
   public final AppCompatImageView volumeDownIcon;
   public final TouchImageView volumeDownPatternImage;
   public final TextInputLayout volumeDownLayout;
   public final MaterialTextView volumeDownLabel;
   public final TextInputEditText volumeDownValueInput;
   /**
    * Same edit text as volumeDownValueInput.
    */
   public final TextInputEditText volumeDownValueButton;
   public final TouchImageView resetImage;
   public final MaterialButton volumeUpPatternButton;
   public final MaterialButton volumeUpClearButton;
   public final AppCompatImageView volumeUpIcon;
   public final TouchImageView volumeUpPatternImage;
   public final TextInputLayout volumeUpLayout;
   public final MaterialTextView volumeUpLabel;
   public final TextInputEditText volumeUpValueInput;
   /**
    * Same edit text as volumeUpValueInput.
    */
   public final TextInputEditText volumeUpValueButton;
   public final TouchImageView pickImage;

   /**
    * Takes each view once and stores it. A null argument leaves that view's field and all of its
    * other names null, because the aliases copy the parameter rather than looking the view up.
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
      // 14 is ViewDataBinding's local field count, the number of observable slots a subclass may
      // register for change tracking; the views themselves are not counted there.
      super(component, view, 14);
      // Every final field must be assigned before this constructor ends, so a field added to
      // either group needs an assignment here or the class will not compile.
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
      // From here each assignment reuses a parameter already stored above. The fields are final,
      // so each set of names stays tied to one view for the life of the binding.
      this.coordinatorLayout = coordinator;
      // For example, searchPhoneToggleButton, primaryButton and activityMinutesToday end up equal
      // under ==, so disabling the button through one name disables it for the others.
      this.searchPhoneToggleButton = activityMinutesToday;
      this.searchPhoneIcon = activityMinutesTodayIcon;
      this.searchPhoneRingtoneText = batteryEditText;
      this.searchPhoneRingtoneGroup = activityMinutesSelect;
      this.searchPhoneRingtoneLayout = batteryEditTextLayout;
      this.searchPhoneRingtoneIcon = batteryIndicatorIcon;
      this.searchPhoneRingtoneLabel = batteryIndicatorLabel;
      this.searchPhoneVibrateSwitch = batteryIndicatorSwitch;
      this.searchPhoneLabel = activityMinutesTodayLabel;
      this.searchPhoneDivider = divider;
      this.searchPhoneRingtoneButton = batteryEditText;
      this.secondaryButton = activityMinutesTotal;
      this.tertiaryButton = activityMinutesTotalDecrement;
      this.toggleOffButton = activityMinutesTotalIncrement;
      this.flashlightPatternButton = changeButton;
      this.flashlightClearButton = flagBatteryButton;
      this.flashlightIcon = bgPreviewIcon;
      this.flashlightPatternImage = bgPreviewImage;
      this.flashlightLabel = bgPreviewLabel;
      this.previewImage = bgPreviewImage;
      this.musicToggleButton = customBgPickRemove;
      this.musicPackageButton = flagBgPickButton;
      this.musicIcon = bgPickIcon;
      this.musicSwitch = bgPickSwitch;
      this.musicPackageLayout = bgPickEditTextLayout;
      this.musicLabel = bgPickLabel;
      this.musicAppButton = flagBgPickButton;
      this.musicPatternButton = customBgPickRemove;
      this.accentInput = bgPickEditText;
      this.primaryButton = activityMinutesToday;
      this.switchView = batteryIndicatorSwitch;
      this.accentSwitch = bgPickSwitch;
      this.toggleGroup = activityMinutesSelect;
      this.colorButton = customBgPickRemove;
      this.mutePatternButton = hrBgColorChoose;
      this.muteClearButton = hrBgColorRemove;
      this.muteIcon = hrBgIcon;
      this.mutePatternImage = hrBgImage;
      this.muteLayout = hrBgEditTextLayout;
      this.muteLabel = hrBgLabel;
      this.muteAppButton = hrBgEditText;
      this.backgroundInput = hrBgEditText;
      this.backgroundImage = hrBgImage;
      this.infoButton = hrForegroundColorChoose;
      this.helpButton = hrForegroundColorRemove;
      this.recordButton = hrRingImage;
      this.recordingProgress = progressIndicator;
      this.recordingBackground = settingsWidgets;
      this.previewCard = settingsWidgets;
      this.anchorView = spacer;
      this.volumeDownPatternButton = textScreenDone;
      this.volumeDownClearButton = textScreenResetTime;
      this.volumeDownIcon = textScreenResetTimeIcon;
      this.volumeDownPatternImage = textScreenResetTimeImage;
      this.volumeDownLayout = textScreenToggleEditTextLayout;
      this.volumeDownLabel = textScreenToggleLabel;
      this.volumeDownValueInput = textScreenToggleEditText;
      this.volumeDownValueButton = textScreenToggleEditText;
      this.resetImage = textScreenResetTimeImage;
      this.volumeUpPatternButton = timeAmPmPositive;
      this.volumeUpClearButton = timeAmPmNegative;
      this.volumeUpIcon = timeAmPmIcon;
      this.volumeUpPatternImage = timeAmPmImage;
      this.volumeUpLayout = timeAmPmEditTextLayout;
      this.volumeUpLabel = timeAmPmIndicatorLabel;
      this.volumeUpValueInput = timeAmPmEditText;
      this.volumeUpValueButton = timeAmPmEditText;
      this.pickImage = timeAmPmImage;
   }

   /** The implementation's constructor: the same views with the recording card's text after the progress bar. */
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
         TouchImageView hrRingImage, LinearProgressIndicator progressIndicator, MaterialTextView recordingText,
         MaterialCardView settingsWidgets,
         MaterialButton textScreenDone, MaterialButton textScreenResetTime, AppCompatImageView textScreenResetTimeIcon,
         TouchImageView textScreenResetTimeImage, TextInputLayout textScreenToggleEditTextLayout,
         MaterialTextView textScreenToggleLabel, TextInputEditText textScreenToggleEditText,
         MaterialButton timeAmPmPositive, MaterialButton timeAmPmNegative, AppCompatImageView timeAmPmIcon,
         TouchImageView timeAmPmImage, TextInputLayout timeAmPmEditTextLayout, MaterialTextView timeAmPmIndicatorLabel,
         TextInputEditText timeAmPmEditText) {
      // Forwards the shared arguments in the main constructor's parameter order. Many parameters
      // share a type, so swapping two of the same type would still compile and store views under
      // the wrong names.
      this(component, view, appBar, coordinator, divider, spacer, scrollView, activityMinutesToday,
            activityMinutesTodayIcon, batteryEditText, activityMinutesTotal, activityMinutesTotalDecrement,
            activityMinutesSelect, activityMinutesTotalIncrement, batteryEditTextLayout, batteryIndicatorIcon,
            batteryIndicatorLabel, batteryIndicatorSwitch, activityMinutesTodayLabel, changeButton, flagBatteryButton,
            bgPreviewIcon, bgPreviewImage, bgPreviewLabel, customBgPickRemove, flagBgPickButton, bgPickIcon,
            bgPickSwitch, bgPickEditText, bgPickEditTextLayout, bgPickLabel, hrBgColorChoose, hrBgColorRemove,
            hrBgIcon, hrBgImage, hrBgEditText, hrBgEditTextLayout, hrBgLabel, hrForegroundColorChoose,
            hrForegroundColorRemove, hrRingImage, progressIndicator, settingsWidgets, textScreenDone,
            textScreenResetTime, textScreenResetTimeIcon, textScreenResetTimeImage, textScreenToggleEditTextLayout,
            textScreenToggleLabel, textScreenToggleEditText, timeAmPmPositive, timeAmPmNegative, timeAmPmIcon,
            timeAmPmImage, timeAmPmEditTextLayout, timeAmPmIndicatorLabel, timeAmPmEditText);
   }

   /**
    * Abstract: each subclass decides what a new WatchConstants value updates; nothing in this
    * class reacts to it.
    */
   public abstract void setViewState(WatchConstants viewState);
}
